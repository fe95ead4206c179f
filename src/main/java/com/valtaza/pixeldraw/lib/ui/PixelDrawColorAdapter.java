/*
 * Shows a palette of colours as a list, filling each item's image with the colour parsed from the
 * bean's colour string and giving the item at selectedPosition a highlight background.
 * selectedPosition is a public field: callers set it and then refresh the adapter, and
 * getSelectedColor reads the same field to return the parsed colour of that item.
 */
package com.valtaza.pixeldraw.lib.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.pixeldraw.lib.model.PdColorBean;

import jian.ping.zpcl.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class PixelDrawColorAdapter extends StkProviderMultiAdapter<PdColorBean> {

    public class ColorItemProvider extends BaseItemProvider<PdColorBean> {

        @Override
        public int getItemViewType() {
            // Only one provider is registered, so every item uses view type 1.
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_pd_color;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, PdColorBean pdColorBean) {
            ImageView iv = baseViewHolder.getView(R.id.ivColor);
            ColorDrawable colorDrawable = new ColorDrawable();
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
            // each colorString must be in a format it accepts.
            colorDrawable.setColor(Color.parseColor(pdColorBean.colorString));
            iv.setImageDrawable(colorDrawable);

            // The else branch clears the background so that a recycled view does not keep the
            // highlight from an item that was selected before.
            if (baseViewHolder.getAdapterPosition() == selectedPosition) {
                baseViewHolder.itemView.setBackgroundResource(R.drawable.bg_pd_item_color1);
            } else {
                baseViewHolder.itemView.setBackground(null);
            }
        }
    }

    public PixelDrawColorAdapter() {
        addItemProvider(new ColorItemProvider());
    }

    /**
     * Starts at 0, so the first colour counts as selected until the user taps another one.
     */
    public int selectedPosition = 0;


    public int getSelectedColor() {
        PdColorBean color = getItem(selectedPosition);
        // Falls back to transparent when getItem yields null for the selected position.
        if (color != null) {
            return Color.parseColor(color.colorString);
        }
        return Color.TRANSPARENT;
    }

}
