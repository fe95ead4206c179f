/*
 * Binds a row layout whose only referenced view is a plain View found by id. Because setVariable
 * returns false, any data for the row must be applied through this field.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jian.ping.zpcl.R;

public class ItemPhotoReBinding extends ViewDataBinding {
    public final View vPhotoReColor;

    public ItemPhotoReBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        vPhotoReColor = root.findViewById(R.id.vPhotoReColor);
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
