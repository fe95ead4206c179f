/*
 * Holds direct references to three views of a screen's layout: a title text, a pull-to-refresh
 * container and a list. The constructor looks each one up by id once in the root view and tags the
 * root. The data-binding overrides do nothing, so there are no variables to set and no bindings to
 * run.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import jian.ping.zpcl.R;

public class ActivityPixelTemplateBinding extends ViewDataBinding {
    public final TextView tvTemplateTitle;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvTemplate;

    public ActivityPixelTemplateBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observed local fields, which is why onFieldChange never has a
        // change to report.
        super(bindingComponent, root, 0);
        // findViewById returns null when the layout has no view with that id, and the final field
        // then keeps null.
        tvTemplateTitle = root.findViewById(R.id.tvTemplateTitle);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        rvTemplate = root.findViewById(R.id.rvTemplate);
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
