/*
 * Binds MyVideoFilterBean items through VideoFilterProvider on view type 1. Each row gets the
 * item's name as text and its imgRes drawable as the image. A selected item is outlined with a
 * border drawable on sllVideoImg.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyVideoFilterBean;

import jian.ping.zpcl.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class VideoFilterAdapter extends StkProviderMultiAdapter<MyVideoFilterBean> {
    public VideoFilterAdapter() {
        addItemProvider(new StkSingleSpanProvider<MyVideoFilterBean>(110));
        addItemProvider(new VideoFilterProvider());
    }

    public class VideoFilterProvider extends BaseItemProvider<MyVideoFilterBean> {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_video_filter;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, MyVideoFilterBean item) {
            // The name is written with setText into the view whose id is ivVideoDot.
            baseViewHolder.setText(R.id.ivVideoDot, item.name);
            baseViewHolder.setImageResource(R.id.ivVideoImg, item.imgRes);
            // The unselected branch clears the background on purpose, so a recycled row that
            // showed the selected filter does not keep its border. Only the selected flag stored
            // on each bean decides which row is outlined.
            if (item.selected) {
                baseViewHolder.setBackgroundResource(R.id.sllVideoImg, R.drawable.shape_bk_8b);
            } else {
                baseViewHolder.getView(R.id.sllVideoImg).setBackground(null);
            }
        }
    }
}
