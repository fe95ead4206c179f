/*
 * Finds a single ImageView in an inflated root view, stores it, and tags the root with this
 * binding. All binding hooks are no-ops.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jian.ping.zpcl.R;

public class ActivityPhotoColorBinding extends ViewDataBinding {
    public final ImageView ivPhotoColor;

    public ActivityPhotoColorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The result is null if ivPhotoColor is not in root's view tree.
        ivPhotoColor = root.findViewById(R.id.ivPhotoColor);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No bindings are ever pending, so this is fixed at false.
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
