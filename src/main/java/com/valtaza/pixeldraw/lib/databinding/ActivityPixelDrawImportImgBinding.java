/*
 * Holds direct references to the views of the picture import screen, including the
 * TransformImageView that shows the imported image. Each view is found once by id from the
 * inflated root. With no variables or expressions in the layout, all binding hooks are empty or
 * return false.
 */
package com.valtaza.pixeldraw.lib.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtaza.pixeldraw.lib.view.TransformImageView;

import jian.ping.zpcl.R;

public class ActivityPixelDrawImportImgBinding extends ViewDataBinding {
    public final ImageView ivBack;
    public final ImageView ivPreview;
    public final ImageView ivImportImg;
    public final ImageView ivScale;
    public final ImageView ivNarrow;
    public final ImageView ivRotate1;
    public final ImageView ivRotate2;
    public final TransformImageView ivImg;

    public ActivityPixelDrawImportImgBinding(DataBindingComponent bindingComponent, View root) {
        // No observed local fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        ivBack = root.findViewById(R.id.ivBack);
        ivPreview = root.findViewById(R.id.ivPreview);
        ivImportImg = root.findViewById(R.id.ivImportImg);
        ivScale = root.findViewById(R.id.ivScale);
        ivNarrow = root.findViewById(R.id.ivNarrow);
        ivRotate1 = root.findViewById(R.id.ivRotate1);
        ivRotate2 = root.findViewById(R.id.ivRotate2);
        ivImg = root.findViewById(R.id.ivImg);
        // Tags the root so the binding can be found again from its view. It is set after every
        // lookup has finished.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing ever becomes pending, because executeBindings has no expressions to evaluate.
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
