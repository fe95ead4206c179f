/*
 * Holds direct references to the views of the drawing preview screen: the tabs, the size list, the
 * three PdSeekBar adjusters with their labels, and the PixelDrawView. Each view is found once by
 * id from the inflated root. The layout binds no data, so every binding hook does nothing or
 * returns false.
 */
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
    public final LinearLayout llAdjust;
    public final ImageView ivBack;
    public final LinearLayout llSize;
    public final PixelDrawView pixelDrawView;
    public final RecyclerView rvSize;
    public final PdSeekBar sbBright;
    public final PdSeekBar sbContrast;
    public final PdSeekBar sbSaturation;
    public final TextView tvBright;
    public final TextView tvColorCount;
    public final TextView tvContrast;
    public final TextView tvEdit;
    public final TextView tvResult;
    public final TextView tvTabAdjust;
    public final TextView tvTabSize;
    public final TextView tvSaturation;

    public ActivityPixelDrawPreviewBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 0 observed fields means the base class tracks no observables for this
        // layout.
        super(bindingComponent, root, 0);
        // Lookups return null for an id missing from the layout. The fields are final, so they
        // never change after construction.
        llAdjust = root.findViewById(R.id.llAdjust);
        ivBack = root.findViewById(R.id.ivBack);
        llSize = root.findViewById(R.id.llSize);
        pixelDrawView = root.findViewById(R.id.pixelDrawView);
        rvSize = root.findViewById(R.id.rvSize);
        sbBright = root.findViewById(R.id.sbBright);
        sbContrast = root.findViewById(R.id.sbContrast);
        sbSaturation = root.findViewById(R.id.sbSaturation);
        tvBright = root.findViewById(R.id.tvBright);
        tvColorCount = root.findViewById(R.id.tvColorCount);
        tvContrast = root.findViewById(R.id.tvContrast);
        tvEdit = root.findViewById(R.id.tvEdit);
        tvResult = root.findViewById(R.id.tvResult);
        tvTabAdjust = root.findViewById(R.id.tvTabAdjust);
        tvTabSize = root.findViewById(R.id.tvTabSize);
        tvSaturation = root.findViewById(R.id.tvSaturation);
        // Marks the root with this binding, after all fields are set, so the runtime can find it
        // from the view.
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
        // Returns false for any variable id, since the layout declares none.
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
