/*
 * Binds StkResBean items in a two-provider list where PixelAllProvider, on view type 1, only loads
 * each item's thumbnail URL into ivPixelImg through Glide, with no text.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import jian.ping.zpcl.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.bean.StkResBean;

public class PixelAllAdapter extends StkProviderMultiAdapter<StkResBean> {

    /**
     * The order of registration follows the other adapters here: the single-span provider first,
     * then the item provider.
     */
    public PixelAllAdapter() {
        addItemProvider(new StkSingleSpanProvider<StkResBean>());
        addItemProvider(new PixelAllProvider());
    }

    public class PixelAllProvider extends BaseItemProvider<StkResBean> {

        /**
         * Items whose view type is 1 are bound by this provider.
         */
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_pixel_all;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, StkResBean stkResBean) {
            Glide.with(getContext()).load(stkResBean.getThumbUrl()).into((ImageView) baseViewHolder.getView(R.id.ivPixelImg));
        }
    }
}
