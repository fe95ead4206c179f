/*
 * Holds direct references to the views of the finished drawing screen: the two check boxes, the
 * PixelDrawRetView, the material list and the save and share controls. Each view is found once by
 * id from the inflated root. The layout has no variables, so the binding hooks are empty or return
 * false.
 */
package com.valtaza.pixeldraw.lib.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.pixeldraw.lib.view.PixelDrawRetView;

import jian.ping.zpcl.R;

public class ActivityPixelDrawRetBinding extends ViewDataBinding {
    public final CheckBox cbColorNum;
    public final CheckBox cbGridLine;
    public final ImageView ivBack;
    public final TextView tvClose;
    public final TextView tvShare;
    public final PixelDrawRetView pixelDrawRetView;
    public final RecyclerView rvMaterial;
    public final TextView tvSaveRet;
    public final TextView tvSaveMaterial;
    public final TextView tvSize;

    public ActivityPixelDrawRetBinding(DataBindingComponent bindingComponent, View root) {
        // No local fields are observed, consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0);
        cbColorNum = root.findViewById(R.id.cbColorNum);
        cbGridLine = root.findViewById(R.id.cbGridLine);
        ivBack = root.findViewById(R.id.ivBack);
        tvClose = root.findViewById(R.id.tvClose);
        tvShare = root.findViewById(R.id.tvShare);
        pixelDrawRetView = root.findViewById(R.id.pixelDrawRetView);
        rvMaterial = root.findViewById(R.id.rvMaterial);
        tvSaveRet = root.findViewById(R.id.tvSaveRet);
        tvSaveMaterial = root.findViewById(R.id.tvSaveMaterial);
        tvSize = root.findViewById(R.id.tvSize);
        // Tags the root with this binding only after every view reference is assigned.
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
        // Any variable id is reported as not handled.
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
