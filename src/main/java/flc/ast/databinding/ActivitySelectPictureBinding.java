/*
 * Gives a picture-selection screen typed access to its back icon, its finish text and its list of
 * pictures. Each view is found once by id in the root view that the constructor receives. Nothing
 * is data-bound: setVariable accepts no variable and returns false, and there are never pending
 * bindings to execute.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jian.ping.zpcl.R;

public class ActivitySelectPictureBinding extends ViewDataBinding {
    public final ImageView ivSelBack;
    public final TextView ivSelFinish;
    public final RecyclerView rvSelPicture;

    public ActivitySelectPictureBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        ivSelBack = root.findViewById(R.id.ivSelBack);
        ivSelFinish = root.findViewById(R.id.ivSelFinish);
        rvSelPicture = root.findViewById(R.id.rvSelPicture);
        // setRootTag stores this binding on the root view so the data-binding library can get the
        // binding back from that view.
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
