/*
 * Finds ten TextViews of a pixel canvas size screen in an inflated root view: a back label and
 * nine labels whose names end in numbers. It keeps each in a public final field and tags the root
 * with this binding. The binding hooks are all no-ops, so whatever size a label selects has to be
 * wired by the caller.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jian.ping.zpcl.R;

public class ActivityPixelCanvasSizeBinding extends ViewDataBinding {
    /**
     * The back control is a TextView, not an ImageView.
     */
    public final TextView tvCanvasBack;
    /**
     * Each size label is a separate field with its own id, fetched below one by one. Adding a size
     * means adding a field, an assignment and a matching id in the layout.
     */
    public final TextView tvPixelSize16;
    public final TextView tvPixelSize32;
    public final TextView tvPixelSize128;
    public final TextView tvPixelSize1632;
    public final TextView tvPixelSize48;
    public final TextView tvPixelSize144;
    public final TextView tvPixelSize2448;
    public final TextView tvPixelSize50;
    public final TextView tvPixelSize192;

    public ActivityPixelCanvasSizeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvCanvasBack = root.findViewById(R.id.tvCanvasBack);
        tvPixelSize16 = root.findViewById(R.id.tvPixelSize16);
        tvPixelSize32 = root.findViewById(R.id.tvPixelSize32);
        tvPixelSize128 = root.findViewById(R.id.tvPixelSize128);
        tvPixelSize1632 = root.findViewById(R.id.tvPixelSize1632);
        tvPixelSize48 = root.findViewById(R.id.tvPixelSize48);
        tvPixelSize144 = root.findViewById(R.id.tvPixelSize144);
        tvPixelSize2448 = root.findViewById(R.id.tvPixelSize2448);
        tvPixelSize50 = root.findViewById(R.id.tvPixelSize50);
        tvPixelSize192 = root.findViewById(R.id.tvPixelSize192);
        // This runs once every label has been fetched.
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
        // No layout variables exist, so any variableId returns false.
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
