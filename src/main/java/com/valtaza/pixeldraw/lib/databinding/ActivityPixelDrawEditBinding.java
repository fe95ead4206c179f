/*
 * Holds direct references to the views of the pixel drawing editor layout, each found once by id
 * when the binding is built around the inflated root. The layout has no variables or expressions,
 * so every binding hook below does nothing or reports false.
 */
package com.valtaza.pixeldraw.lib.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.pixeldraw.lib.view.PixelDrawView;

import jian.ping.zpcl.R;

public class ActivityPixelDrawEditBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final ImageView ivCancel;
    public final ImageView ivForward;
    public final ImageView ivPreview;
    public final ImageView ivClear;
    public final ImageView ivSave;
    public final ImageView ivTab1;
    public final ImageView ivTab2;
    public final ImageView ivTab3;
    public final PixelDrawView pixelDrawView;
    public final RecyclerView rv;
    public final ImageView ivCurColor;

    public ActivityPixelDrawEditBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class that this binding observes no local fields, matching the
        // onFieldChange below that never reports a change.
        super(bindingComponent, root, 0);
        // findViewById returns null for an id the layout lacks, so each field is only as present
        // as its view in the layout.
        ivBack = root.findViewById(R.id.ivBack);
        ivCancel = root.findViewById(R.id.ivCancel);
        ivForward = root.findViewById(R.id.ivForward);
        ivPreview = root.findViewById(R.id.ivPreview);
        ivClear = root.findViewById(R.id.ivClear);
        ivSave = root.findViewById(R.id.ivSave);
        ivTab1 = root.findViewById(R.id.ivTab1);
        ivTab2 = root.findViewById(R.id.ivTab2);
        ivTab3 = root.findViewById(R.id.ivTab3);
        pixelDrawView = root.findViewById(R.id.pixelDrawView);
        rv = root.findViewById(R.id.rv);
        ivCurColor = root.findViewById(R.id.ivCurColor);
        // Tags the root with this binding so the runtime can later find the binding from the root
        // view. It runs after every field is set.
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
        // false reports that the variable id is unknown, since the layout declares no variables.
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
