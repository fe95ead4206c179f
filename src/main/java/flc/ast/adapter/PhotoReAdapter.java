/*
 * Paints one swatch per string item by parsing it with Color.parseColor and setting the result as
 * the view's background color.
 */
package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemPhotoReBinding;

import jian.ping.zpcl.R;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class PhotoReAdapter extends BaseDBRVAdapter<String, ItemPhotoReBinding> {
    public PhotoReAdapter() {
        super(R.layout.item_photo_re, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemPhotoReBinding> holder, String item) {
        super.convert(holder, item);
        // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for any other string, which would surface during binding.
        holder.getDataBinding().vPhotoReColor.setBackgroundColor(Color.parseColor(item));
    }
}
