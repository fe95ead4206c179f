/*
 * Shows each colour string as a swatch by setting it as the background of the vColor view.
 */
package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import jian.ping.zpcl.R;

/**
 * The picked colours, each a "#RRGGBB" string, shown as swatches.
 */
public class ColorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ColorAdapter() {
        super(R.layout.item_color);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without the leading '#'.
        holder.setBackgroundColor(R.id.vColor, Color.parseColor(item));
    }
}
