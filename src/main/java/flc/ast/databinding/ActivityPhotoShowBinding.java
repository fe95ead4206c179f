/*
 * Looks up two ImageViews, a back button and an image display, in an inflated root view. It keeps
 * them in public final fields and tags the root with this binding. The binding hooks do nothing.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jian.ping.zpcl.R;

public class ActivityPhotoShowBinding extends ViewDataBinding {
    public final ImageView ivShowBack;
    public final ImageView ivShowImg;

    public ActivityPhotoShowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        ivShowBack = root.findViewById(R.id.ivShowBack);
        ivShowImg = root.findViewById(R.id.ivShowImg);
        // Called after both lookups, so the tagged binding is complete.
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
        // With no observed fields, no change notice leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
