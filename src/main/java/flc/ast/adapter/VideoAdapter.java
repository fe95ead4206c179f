/*
 * Lists SelectMediaEntity items through two item providers: a single-span provider from the stark
 * library, and VideoProvider for view type 1. VideoProvider loads a frame from each video's path
 * with Glide and draws a border around a checked entry.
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

/**
 * Grid of device videos, each shown by a frame of it. A checked entry is drawn with a border.
 */
public class VideoAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {

    public VideoAdapter() {
        addItemProvider(new StkSingleSpanProvider<SelectMediaEntity>());
        addItemProvider(new VideoProvider());
    }

    public class VideoProvider extends BaseItemProvider<SelectMediaEntity> {

        @Override
        public int getItemViewType() {
            // Items of type 1 are drawn with this provider's item_sel_video layout.
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_video;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, SelectMediaEntity selectMediaEntity) {
            Glide.with(getContext()).load(selectMediaEntity.getPath()).into((ImageView) baseViewHolder.getView(R.id.ivVideoImg));
            if (selectMediaEntity.isChecked()) {
                baseViewHolder.setBackgroundResource(R.id.llVideoAll, R.drawable.shape_bk_bk);
            } else {
                // Clearing the background matters because rows are recycled; without it a reused
                // row would keep the border of an entry that was checked before.
                baseViewHolder.getView(R.id.llVideoAll).setBackground(null);
            }
        }
    }
}
