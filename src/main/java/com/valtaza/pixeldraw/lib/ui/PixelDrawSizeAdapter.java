/*
 * Lists square grid sizes, each labelled "NxN" through a single item provider, and tracks the
 * highlighted entry in a public position that callers change and then refresh.
 */
package com.valtaza.pixeldraw.lib.ui;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import jian.ping.zpcl.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class PixelDrawSizeAdapter extends StkProviderMultiAdapter<Integer> {

    /**
     * Starts at the first item; whoever changes it must notify the adapter for the highlight to
     * follow.
     */
    public int selectedPosition = 0;

    public PixelDrawSizeAdapter() {
        addItemProvider(new PixelDrawSizeProvider());
    }

    public Integer getSelectedSize() {
        // The list must already be loaded, as this reads the item at selectedPosition.
        return getItem(selectedPosition);
    }

    public class PixelDrawSizeProvider extends BaseItemProvider<Integer> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_pd_size;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Integer item) {
            TextView tvSize = helper.getView(R.id.tvSize);
            tvSize.setText(item + "x" + item);
            // Only the row at selectedPosition is marked selected.
            tvSize.setSelected(helper.getAdapterPosition() == selectedPosition);
        }
    }
}
