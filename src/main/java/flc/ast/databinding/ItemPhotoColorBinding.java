/*
 * Binds a list row layout that holds an image and a nested RecyclerView, each looked up by id when
 * the binding is made. It declares no variables, so when BaseDBRVAdapter.convert calls setVariable
 * and executePendingBindings on it, both calls have no effect.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jian.ping.zpcl.R;

public class ItemPhotoColorBinding extends ViewDataBinding {
    public final ImageView ivPhotoColorImg;
    public final RecyclerView rvPhotoColorList;

    public ItemPhotoColorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        ivPhotoColorImg = root.findViewById(R.id.ivPhotoColorImg);
        // The nested list is only referenced here. Its adapter and layout manager are not set by
        // this binding.
        rvPhotoColorList = root.findViewById(R.id.rvPhotoColorList);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
