/*
 * Finds six views of a camera colour screen in an inflated root view: two FrameLayouts, a
 * RecyclerView, a back ImageView, a plain View named pointerRing and a colour label. It keeps them
 * in public final fields and tags the root with this binding. The binding hooks are no-ops, so
 * listeners, adapters and any camera preview must be attached to these fields by the caller.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jian.ping.zpcl.R;

public class ActivityPhotographColorBinding extends ViewDataBinding {
    public final FrameLayout flAdd;
    public final RecyclerView rvColor;
    public final ImageView ivBack;
    public final FrameLayout flPreview;
    /**
     * pointerRing is typed as a bare View, so only View methods such as positioning and visibility
     * are available on it without a cast.
     */
    public final View pointerRing;
    public final TextView tvColor;

    public ActivityPhotographColorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        flAdd = root.findViewById(R.id.flAdd);
        rvColor = root.findViewById(R.id.rvColor);
        ivBack = root.findViewById(R.id.ivBack);
        flPreview = root.findViewById(R.id.flPreview);
        // Its id matches the field name, unlike the VideoClip mapping on the writing screen.
        pointerRing = root.findViewById(R.id.pointerRing);
        tvColor = root.findViewById(R.id.tvColor);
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
        // This always returns false, matching the 0 observed-field count passed to super.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
