/*
 * Adapter for lists whose rows are data-binding layouts. The superclass inflates layoutResId for
 * each row, and convert pushes each item into that row's binding.
 */
package stark.common.basic.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

/** A list adapter whose rows are data-bound layouts; the item is set as the variable variableId (0: none). */
public class BaseDBRVAdapter<T, DB extends ViewDataBinding> extends BaseQuickAdapter<T, BaseDataBindingHolder<DB>> {
    private final int mVariableId;

    public BaseDBRVAdapter(int layoutResId, int variableId) {
        super(layoutResId);
        mVariableId = variableId;
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<DB> holder, T item) {
        DB binding = holder.getDataBinding();
        // This step is skipped when the holder has no binding or no variable id was given.
        // executePendingBindings then applies the value at once rather than on the next frame, so
        // a reused row does not briefly show its previous item.
        if (binding != null && mVariableId != 0) {
            binding.setVariable(mVariableId, item);
            binding.executePendingBindings();
        }
    }
}
