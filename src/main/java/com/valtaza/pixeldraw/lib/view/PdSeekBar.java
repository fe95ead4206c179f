/*
 * Offsets the platform SeekBar's raw progress of 0 to 200 by MIN, so callers see values from -100
 * to 100. It reports only the final value, through the one listener, when the user releases the
 * thumb.
 */
package com.valtaza.pixeldraw.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A slider from -100 to 100 that starts at 0 and reports its value when the user lets go.
 */
public class PdSeekBar extends SeekBar {
    private static final int MIN = -100;
    private static final int MAX = 100;
    private OnSeekBarFinishedListener mListener;

    public interface OnSeekBarFinishedListener {
        void onFinished(int progress);
    }

    public PdSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The raw range is 0..200, one step for each value from -100 to 100.
        setMax(MAX - MIN);
        // A raw progress of 100 corresponds to the value 0, so the thumb starts in the middle.
        setProgress(-MIN);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts back to the signed value. For example, a raw 150 gives 150 + (-100) =
                // 50. Nothing happens while no listener is set.
                if (mListener != null) mListener.onFinished(getProgress() + MIN);
            }
        });
    }

    public void setOnSeekBarFinishedListener(OnSeekBarFinishedListener listener) {
        mListener = listener;
    }

    /**
     * Returns the upper bound of the reported range, not the raw SeekBar maximum of 200.
     */
    public int getMaxProgress() {
        return MAX;
    }

    public int getMinProgress() {
        return MIN;
    }
}
