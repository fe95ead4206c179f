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
    public final CheckBox a;
    public final CheckBox b;
    public final ImageView c;
    public final TextView d;
    public final TextView e;
    public final PixelDrawRetView f;
    public final RecyclerView g;
    public final TextView h;
    public final TextView i;
    public final TextView j;

    public ActivityPixelDrawRetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        a = root.findViewById(R.id.cbColorNum);
        b = root.findViewById(R.id.cbGridLine);
        c = root.findViewById(R.id.ivBack);
        d = root.findViewById(R.id.tvClose);
        e = root.findViewById(R.id.tvShare);
        f = root.findViewById(R.id.pixelDrawRetView);
        g = root.findViewById(R.id.rvMaterial);
        h = root.findViewById(R.id.tvSaveRet);
        i = root.findViewById(R.id.tvSaveMaterial);
        j = root.findViewById(R.id.tvSize);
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
