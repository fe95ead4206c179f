package com.valtaza.pixeldraw.lib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtaza.pixeldraw.lib.view.PdSeekBar;
import com.valtaza.pixeldraw.lib.view.PixelDrawView;

import jian.ping.zpcl.R;

public class ActivityPixelDrawPreviewBinding extends ViewDataBinding {
    public final LinearLayout a;
    public final ImageView b;
    public final LinearLayout c;
    public final PixelDrawView d;
    public final RecyclerView e;
    public final PdSeekBar f;
    public final PdSeekBar g;
    public final PdSeekBar h;
    public final TextView i;
    public final TextView j;
    public final TextView k;
    public final TextView l;
    public final TextView m;
    public final TextView n;
    public final TextView o;
    public final TextView p;

    public ActivityPixelDrawPreviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        a = root.findViewById(R.id.llAdjust);
        b = root.findViewById(R.id.ivBack);
        c = root.findViewById(R.id.llSize);
        d = root.findViewById(R.id.pixelDrawView);
        e = root.findViewById(R.id.rvSize);
        f = root.findViewById(R.id.sbBright);
        g = root.findViewById(R.id.sbContrast);
        h = root.findViewById(R.id.sbSaturation);
        i = root.findViewById(R.id.tvBright);
        j = root.findViewById(R.id.tvColorCount);
        k = root.findViewById(R.id.tvContrast);
        l = root.findViewById(R.id.tvEdit);
        m = root.findViewById(R.id.tvResult);
        n = root.findViewById(R.id.tvTabAdjust);
        o = root.findViewById(R.id.tvTabSize);
        p = root.findViewById(R.id.tvSaturation);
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
