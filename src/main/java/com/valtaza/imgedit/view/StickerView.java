package com.valtaza.imgedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of stickers that the user drags into place. Each sticker shows a frame (its handle) until
 * setShowHelpToolFlag(false), so that a snapshot of the layer holds only the stickers.
 */
public class StickerView extends View {
    /**
     * The stickers held, in drawing order.
     */
    public List<Sticker> stickers = new ArrayList<>();
    private boolean showHelpTool = true;
    private Sticker dragged;
    private float lastX, lastY;
    private final Paint helpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helpPaint.setStyle(Paint.Style.STROKE);
        helpPaint.setStrokeWidth(2);
        helpPaint.setColor(Color.WHITE);
    }

    /**
     * Adds the bitmap as a sticker in the middle of the layer; a null bitmap adds nothing.
     */
    public void addSticker(Bitmap bitmap) {
        if (bitmap == null) return;
        float left = (getWidth() - bitmap.getWidth()) / 2f, top = (getHeight() - bitmap.getHeight()) / 2f;
        stickers.add(new Sticker(bitmap, new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight())));
        invalidate();
    }

    public void setShowHelpToolFlag(boolean show) {
        showHelpTool = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.drawBitmap(sticker.bitmap, null, sticker.rect, null);
            if (showHelpTool) canvas.drawRect(sticker.rect, helpPaint);
        }
    }

    /**
     * Drags the topmost sticker under the finger; the touch still reaches the click listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                for (Sticker sticker : stickers) {
                    if (sticker.rect.contains(x, y)) dragged = sticker;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.rect.offset(x - lastX, y - lastY);
                    invalidate();
                }
                break;
        }
        lastX = x;
        lastY = y;
        super.onTouchEvent(event);
        return true;
    }

    public static class Sticker {
        final Bitmap bitmap;
        final RectF rect;

        Sticker(Bitmap bitmap, RectF rect) {
            this.bitmap = bitmap;
            this.rect = rect;
        }
    }
}
