package flc.ast.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop frame drawn over the video: the largest frame of the chosen ratio, centred in the video's area.
 */
public class MyCutView extends View {
    /**
     * Frame width / height for setBili 1..5, as the crop layout labels them: 1:1, 3:4, 4:3, 9:16, 16:9. 0 is the
     * whole picture.
     */
    private static final float[] RATIOS = {0, 1f, 3f / 4, 4f / 3, 9f / 16, 16f / 9};
    /**
     * The video's area inside this view, as insets from its left, top, right and bottom edges. The screen sets them,
     * then calls updateCutRect().
     */
    public float videoLeft, videoTop, videoRight, videoBottom;
    private int bili = 0;
    /**
     * The frame, in px from the video area's top left.
     */
    private final RectF cutRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBili(int bili) {
        this.bili = bili;
        updateCutRect();
        invalidate();
    }

    public void updateCutRect() {
        float width = getRectWidth(), height = getRectHeight();
        float cutW = width, cutH = height;
        if (bili > 0) {
            if (width / height > RATIOS[bili]) cutW = height * RATIOS[bili];
            else cutH = width / RATIOS[bili];
        }
        cutRect.set((width - cutW) / 2, (height - cutH) / 2, (width + cutW) / 2, (height + cutH) / 2);
    }

    /**
     * {startX, startY, endX, endY} of the frame, in px from the video area's top left.
     */
    public float[] getCutArr() {
        return new float[]{cutRect.left, cutRect.top, cutRect.right, cutRect.bottom};
    }

    public int getRectWidth() {
        return (int) (getWidth() - videoLeft - videoRight);
    }

    public int getRectHeight() {
        return (int) (getHeight() - videoTop - videoBottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCutRect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.translate(videoLeft, videoTop);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x80000000);
        float w = getRectWidth(), h = getRectHeight();
        canvas.drawRect(0, 0, w, cutRect.top, paint);
        canvas.drawRect(0, cutRect.bottom, w, h, paint);
        canvas.drawRect(0, cutRect.top, cutRect.left, cutRect.bottom, paint);
        canvas.drawRect(cutRect.right, cutRect.top, w, cutRect.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
        canvas.drawRect(cutRect, paint);
    }
}
