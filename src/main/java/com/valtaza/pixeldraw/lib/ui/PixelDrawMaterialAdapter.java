/*
 * Lists colour materials. Each row shows the colour number in brackets, a swatch of the colour
 * value and the use count prefixed with "x". For example, colorNum 5 with useCount 12 shows "[5]"
 * and "x12". A single provider is registered and every item uses view type 1.
 */
package com.valtaza.pixeldraw.lib.ui;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.pixeldraw.lib.view.PixelColorMaterial;

import jian.ping.zpcl.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class PixelDrawMaterialAdapter extends StkProviderMultiAdapter<PixelColorMaterial> {

    public class MaterialItemProvider extends BaseItemProvider<PixelColorMaterial> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_pd_material;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, PixelColorMaterial pixelColorMaterial) {
            TextView tvColorNum = baseViewHolder.getView(R.id.tvColorNum);
            tvColorNum.setText(new StringBuilder("[")
                    .append(pixelColorMaterial.colorNum)
                    .append("]")
                    .toString());

            ImageView iv = baseViewHolder.getView(R.id.ivColor);
            // colorValue is used directly as an ARGB int without parsing, unlike the string
            // colours in the palette adapter.
            iv.setImageDrawable(new ColorDrawable(pixelColorMaterial.colorValue));

            TextView tvCount = baseViewHolder.getView(R.id.tvCount);
            tvCount.setText(new StringBuilder("x")
                    .append(pixelColorMaterial.useCount)
                    .toString());
        }
    }

    public PixelDrawMaterialAdapter() {
        // Registering the provider in the constructor makes it available before any data is set.
        addItemProvider(new MaterialItemProvider());
    }
}
