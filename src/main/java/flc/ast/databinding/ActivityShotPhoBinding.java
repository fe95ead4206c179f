/*
 * Binds a photo-taking screen's layout to its two views, the CameraView and an image view. Both
 * are resolved by id in the constructor and kept in final fields. The overrides leave data binding
 * idle, with no variables and no pending bindings.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;

import jian.ping.zpcl.R;

public class ActivityShotPhoBinding extends ViewDataBinding {
    public final CameraView cameraView;
    public final ImageView ivTakePhoto;

    public ActivityShotPhoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The generic findViewById lets the result be assigned as a CameraView directly. If a view
        // of another type carries this id, the assignment throws ClassCastException.
        cameraView = root.findViewById(R.id.cameraView);
        ivTakePhoto = root.findViewById(R.id.ivTakePhoto);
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
