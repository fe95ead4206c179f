/*
 * Finds the ten views of a home screen, seven TextViews and three RecyclerViews, in an inflated
 * root view and keeps each in a public final field. It then tags the root with this binding. The
 * inherited binding hooks are overridden as no-ops, so callers attach listeners and adapters to
 * these fields themselves.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jian.ping.zpcl.R;

public class ActivityHomeBinding extends ViewDataBinding {
    public final TextView tvVideo;
    public final TextView tvPictureColor;
    public final TextView tvCameraColor;
    public final TextView tvShotPhoto;
    public final TextView tvNewPixel;
    public final TextView tvPixelRes;
    public final TextView tvImport;
    public final RecyclerView rvTemplates;
    public final RecyclerView rvColors;
    public final RecyclerView rvDrawings;

    public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed fields, since the layout has no observable data and onFieldChange never
        // rebinds.
        super(bindingComponent, root, 0);
        tvVideo = root.findViewById(R.id.tvVideo);
        tvPictureColor = root.findViewById(R.id.tvPictureColor);
        tvCameraColor = root.findViewById(R.id.tvCameraColor);
        tvShotPhoto = root.findViewById(R.id.tvShotPhoto);
        tvNewPixel = root.findViewById(R.id.tvNewPixel);
        tvPixelRes = root.findViewById(R.id.tvPixelRes);
        tvImport = root.findViewById(R.id.tvImport);
        // The three lists are plain RecyclerViews. Each needs its own adapter and layout manager
        // from the caller before it shows anything.
        rvTemplates = root.findViewById(R.id.rvTemplates);
        rvColors = root.findViewById(R.id.rvColors);
        rvDrawings = root.findViewById(R.id.rvDrawings);
        // This runs last so the tag refers to a binding whose every field is already resolved.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, so executePendingBindings returns without work.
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
