package com.valtaza.pixeldraw.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that zooms and turns its picture about its center. The change is drawn by the view
 * itself, so a bitmap taken of the view shows it too.
 */
public class TransformImageView extends ImageView {
    private float mScale = 1f;
    private float mRotation;

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void makeScale(float factor) {
        mScale *= factor;
        invalidate();
    }

    public void makeRotation(float degrees) {
        mRotation += degrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(mRotation, getWidth() / 2f, getHeight() / 2f);
        canvas.scale(mScale, mScale, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
