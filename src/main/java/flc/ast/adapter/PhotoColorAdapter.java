/*
 * Binds ColorBean rows, each showing item.image through Glide above a nested four-column grid of
 * color swatches drawn by PhotoReAdapter.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.bean.ColorBean;
import flc.ast.databinding.ItemPhotoColorBinding;

import jian.ping.zpcl.R;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class PhotoColorAdapter extends BaseDBRVAdapter<ColorBean, ItemPhotoColorBinding> {
    public PhotoColorAdapter() {
        super(R.layout.item_photo_color, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemPhotoColorBinding> holder, ColorBean item) {
        super.convert(holder, item);
        ItemPhotoColorBinding binding = holder.getDataBinding();

        Glide.with(getContext()).load(item.image).into(binding.ivPhotoColorImg);

        // A new layout manager and child adapter are made on every bind, so a recycled row never
        // keeps the previous item's swatches.
        binding.rvPhotoColorList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        PhotoReAdapter photoReAdapter = new PhotoReAdapter();
        binding.rvPhotoColorList.setAdapter(photoReAdapter);
        // Shows at most four colors: six entries show the first four through a subList view of
        // item.colors, and three entries show all three.
        if (item.colors.size() >= 4) {
            photoReAdapter.setList(item.colors.subList(0, 4));
        } else {
            photoReAdapter.setList(item.colors);
        }
    }
}
