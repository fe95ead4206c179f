/*
 * Looks up a back ImageView, a SmartRefreshLayout and a RecyclerView in an inflated root view,
 * keeps them in public final fields, and then tags the root with this binding. The binding hooks
 * are no-ops, so refresh and load listeners and the list adapter are attached by the caller.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import jian.ping.zpcl.R;

public class ActivityPixelDrawingBinding extends ViewDataBinding {
    public final ImageView ivDrawingBack;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvDrawing;

    public ActivityPixelDrawingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        ivDrawingBack = root.findViewById(R.id.ivDrawingBack);
        // This is a SmartRefreshLayout from the scwang library, not an Android widget. It is null
        // if refreshLayout is absent from root.
        refreshLayout = root.findViewById(R.id.refreshLayout);
        rvDrawing = root.findViewById(R.id.rvDrawing);
        // Called after the three lookups so the tagged binding is complete.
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
        // This is always false, consistent with the 0 passed to super.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
