/*
 * Stand-in for banshengyanyu's bottomtrackviewlib ScrollClipVideoTrackView (a video track view library, not served by
 * any registry here): a bar along the video's length with the clip's range marked on it. It has only the preview
 * mode, in which nothing is dragged, so its listener never hears anything.
 */
package com.banshengyanyu.bottomtrackviewlib.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.banshengyanyu.bottomtrackviewlib.TrackModel;
import com.banshengyanyu.bottomtrackviewlib.interfaces.a;

public class ScrollClipVideoTrackView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long totalTime, startTime, endTime;

    public ScrollClipVideoTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClipVideoMode(TrackModel.ClipVideoMode mode) {
    }

    public void setMode(TrackModel.ClipMode mode) {
    }

    public void setClipVideoListener(a listener) {
    }

    /**
     * Shows the clip from startTime to endTime (ms) of a video totalTime ms long. The thumbnail flag and the scale are
     * not drawn by this stand-in.
     */
    public void a(String videoPath, long totalTime, boolean showThumbs, long startTime, long endTime, float scale) {
        this.totalTime = totalTime;
        this.startTime = startTime;
        this.endTime = endTime;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (totalTime <= 0) return;
        paint.setColor(Color.parseColor("#5337FE"));
        canvas.drawRect(getWidth() * startTime / (float) totalTime, 0, getWidth() * endTime / (float) totalTime, getHeight(), paint);
    }
}
