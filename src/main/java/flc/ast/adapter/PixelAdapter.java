/*
 * Binds StkResBean items in a two-provider list. PixelProvider, on view type 1, loads each item's
 * thumbnail URL with Glide and fills tvPixelHot with the pixelHot format string and a random
 * number.
 */
package flc.ast.adapter;

import android.content.res.Resources;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Random;

import jian.ping.zpcl.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.bean.StkResBean;

public class PixelAdapter extends StkProviderMultiAdapter<StkResBean> {

    public PixelAdapter() {
        addItemProvider(new StkSingleSpanProvider<StkResBean>());
        addItemProvider(new PixelProvider());
    }

    public class PixelProvider extends BaseItemProvider<StkResBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_pixel;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, StkResBean stkResBean) {
            Glide.with(getContext()).load(stkResBean.getThumbUrl()).into((ImageView) baseViewHolder.getView(R.id.ivPixelImg));
            String hotFormat;
            // If the pixelHot string cannot be found, the resource id's own decimal text becomes
            // the format string, so the label shows just that number.
            try {
                hotFormat = Utils.getApp().getString(R.string.pixelHot);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                hotFormat = String.valueOf(R.string.pixelHot);
            }
            // nextInt(9) gives a value from 0 to 8, drawn anew on every bind, so the same row can
            // show a different number after it scrolls away and back.
            baseViewHolder.setText(R.id.tvPixelHot, String.format(hotFormat, new Random().nextInt(9)));
        }
    }
}
