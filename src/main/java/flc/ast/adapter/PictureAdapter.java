/*
 * Grid adapter for SelectMediaEntity items built from two providers. PictureProvider, on view type
 * 1, loads each entity's path into ivPicImg with Glide and marks checked entities with a border
 * drawable on llPicAll.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.picselect.entity.SelectMediaEntity;

import jian.ping.zpcl.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class PictureAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {

    public PictureAdapter() {
        addItemProvider(new StkSingleSpanProvider<SelectMediaEntity>());
        addItemProvider(new PictureProvider());
    }

    public class PictureProvider extends BaseItemProvider<SelectMediaEntity> {

        /**
         * Items whose view type is 1 are bound by this provider.
         */
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_picture;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, SelectMediaEntity selectMediaEntity) {
            Glide.with(getContext()).load(selectMediaEntity.getPath()).into((ImageView) baseViewHolder.getView(R.id.ivPicImg));
            // The unchecked branch clears the background explicitly because rows are recycled.
            // Without it, a row that once showed a checked item would keep the border.
            if (selectMediaEntity.isChecked()) {
                baseViewHolder.setBackgroundResource(R.id.llPicAll, R.drawable.shape_bk_bk);
            } else {
                baseViewHolder.getView(R.id.llPicAll).setBackground(null);
            }
        }
    }
}
