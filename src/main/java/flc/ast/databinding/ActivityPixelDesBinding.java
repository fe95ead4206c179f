/*
 * Finds an image ImageView, a back ImageView and a WebView in an inflated root view, keeps them in
 * public final fields, and tags the root with this binding. The binding hooks do nothing.
 */
package flc.ast.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jian.ping.zpcl.R;

public class ActivityPixelDesBinding extends ViewDataBinding {
    public final ImageView ivDesImg;
    public final ImageView ivDesBack;
    public final WebView webView;

    public ActivityPixelDesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        ivDesImg = root.findViewById(R.id.ivDesImg);
        ivDesBack = root.findViewById(R.id.ivDesBack);
        // The WebView comes out of the layout unconfigured. Its settings and content must be set
        // through this field by the caller.
        webView = root.findViewById(R.id.webView);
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
        // No layout variables exist, so every id is refused.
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
