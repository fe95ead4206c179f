/*
 * Finds thirteen views of a pixel template editor in an inflated root view and keeps each in a
 * public final field. They are a PixelDrawView canvas, a colour RecyclerView, seven ImageView
 * buttons and four TextView actions. It then tags the root with this binding. Every
 * ViewDataBinding hook is a no-op, so all editor behaviour is wired through these fields by the
 * code that holds the binding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.pixeldraw.lib.view.PixelDrawView;

import jian.ping.zpcl.R;

public class ActivityPixelTempEditBinding extends ViewDataBinding {
    /**
     * This screen has both ivTempHome and tvTempBack, an ImageView and a TextView, as two separate
     * navigation controls.
     */
    public final ImageView ivTempHome;
    public final ImageView ivTempFill;
    public final TextView tvTempClear;
    public final ImageView ivTempErase;
    public final TextView tvTempComplete;
    public final ImageView ivTempPen;
    public final ImageView ivTempRedo;
    public final TextView tvTempSave;
    public final ImageView ivTempCurColor;
    public final ImageView ivTempUndo;
    /**
     * This field shares its name and id with the canvas on the pixel create screen, but here it is
     * looked up in this layout's root.
     */
    public final PixelDrawView pixelDrawView;
    public final RecyclerView rvTempColor;
    public final TextView tvTempBack;

    public ActivityPixelTempEditBinding(DataBindingComponent bindingComponent, View root) {
        // The observed-field count is 0, so ViewDataBinding sets up no listeners for this binding.
        super(bindingComponent, root, 0);
        ivTempHome = root.findViewById(R.id.ivTempHome);
        ivTempFill = root.findViewById(R.id.ivTempFill);
        tvTempClear = root.findViewById(R.id.tvTempClear);
        ivTempErase = root.findViewById(R.id.ivTempErase);
        tvTempComplete = root.findViewById(R.id.tvTempComplete);
        ivTempPen = root.findViewById(R.id.ivTempPen);
        ivTempRedo = root.findViewById(R.id.ivTempRedo);
        tvTempSave = root.findViewById(R.id.tvTempSave);
        ivTempCurColor = root.findViewById(R.id.ivTempCurColor);
        ivTempUndo = root.findViewById(R.id.ivTempUndo);
        pixelDrawView = root.findViewById(R.id.pixelDrawView);
        rvTempColor = root.findViewById(R.id.rvTempColor);
        tvTempBack = root.findViewById(R.id.tvTempBack);
        // This runs after all thirteen lookups, so the root is tagged with a fully built binding.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, because no variable or field can change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable is declared, so any variableId gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * This is empty because the layout has no binding expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
    }
}
