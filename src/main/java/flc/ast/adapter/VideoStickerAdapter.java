/*
 * Shows a list of drawable resource ids as images, one per item, through VideoStickerProvider on
 * view type 1.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import jian.ping.zpcl.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class VideoStickerAdapter extends StkProviderMultiAdapter<Integer> {
    public VideoStickerAdapter() {
        addItemProvider(new StkSingleSpanProvider<Integer>());
        addItemProvider(new VideoStickerProvider());
    }

    public class VideoStickerProvider extends BaseItemProvider<Integer> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_video_sticker;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Integer integer) {
            // The boxed Integer is unboxed to a resource id here, so a null element throws
            // NullPointerException during binding, and the value must name an existing drawable.
            baseViewHolder.setImageResource(R.id.ivVideoImg, integer);
        }
    }
}
