/*
 * Looks up twelve views of a pixel drawing editor in an inflated root view and stores them in
 * public final fields. They are a PixelDrawView canvas, a colour RecyclerView, eight ImageView
 * tool buttons and three TextView actions. It then tags the root with this binding. All
 * ViewDataBinding hooks are empty or return false, so tool selection, undo and redo, and saving
 * are handled by whatever code reads these fields.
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

public class ActivityPixelCreateBinding extends ViewDataBinding {
    public final ImageView ivCreateBack;
    public final ImageView ivCreateFill;
    /**
     * Clear, save and complete are TextViews, while the tool and history controls are ImageViews.
     * Code that touches them needs the matching type.
     */
    public final TextView tvCreateClear;
    public final ImageView ivCreateErase;
    public final ImageView ivCreatePen;
    public final ImageView ivCreateRedo;
    public final TextView tvCreateSave;
    public final ImageView ivCreateCurColor;
    public final ImageView ivCreateUndo;
    /**
     * This is a PixelDrawView from the pixeldraw library, and its API is reached directly through
     * this field.
     */
    public final PixelDrawView pixelDrawView;
    public final RecyclerView rvCreateColor;
    public final TextView tvCreateComplete;

    public ActivityPixelCreateBinding(DataBindingComponent bindingComponent, View root) {
        // Passing 0 here means ViewDataBinding keeps no observed-field slots for this binding.
        super(bindingComponent, root, 0);
        ivCreateBack = root.findViewById(R.id.ivCreateBack);
        ivCreateFill = root.findViewById(R.id.ivCreateFill);
        tvCreateClear = root.findViewById(R.id.tvCreateClear);
        ivCreateErase = root.findViewById(R.id.ivCreateErase);
        ivCreatePen = root.findViewById(R.id.ivCreatePen);
        ivCreateRedo = root.findViewById(R.id.ivCreateRedo);
        tvCreateSave = root.findViewById(R.id.tvCreateSave);
        ivCreateCurColor = root.findViewById(R.id.ivCreateCurColor);
        ivCreateUndo = root.findViewById(R.id.ivCreateUndo);
        pixelDrawView = root.findViewById(R.id.pixelDrawView);
        rvCreateColor = root.findViewById(R.id.rvCreateColor);
        tvCreateComplete = root.findViewById(R.id.tvCreateComplete);
        // The tag is set only after all twelve lookups, so the binding it holds is complete.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because executeBindings has nothing to apply.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never triggers a rebind, since no field is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
