/*
 * Looks up three views of an image colour screen, a ColorPickerView from the skydoves library, a
 * back ImageView and a RecyclerView, and keeps each in a public final field. Afterwards it tags
 * the root with this binding. The binding hooks do nothing, so the class is only a holder for
 * views.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.colorpickerview.ColorPickerView;

import jian.ping.zpcl.R;

public class ActivityImageColorBinding extends ViewDataBinding {
    public final ColorPickerView colorPickerView;
    public final ImageView ivBack;
    public final RecyclerView rvColor;

    public ActivityImageColorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // If colorPickerView is absent from root, findViewById returns null and so does this
        // field. Any listener set on it would then fail.
        colorPickerView = root.findViewById(R.id.colorPickerView);
        ivBack = root.findViewById(R.id.ivBack);
        rvColor = root.findViewById(R.id.rvColor);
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
        // Every variable id is refused, since the layout declares none.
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
