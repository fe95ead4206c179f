/*
 * Passes EpEditor's result for one ClipFilterActivity filter run to the main thread, where it
 * posts FilterSuccessRunnable or FilterFailureRunnable. Progress is ignored.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;

import android.os.Handler;
import android.os.Looper;

/**
 * Hears how one filter went and runs FilterSuccessRunnable or FilterFailureRunnable on the main thread.
 */
public class FilterResultListener implements EpEditor.OnEditorListener {
    public final ClipFilterActivity activity;
    public final String outputPath;

    public FilterResultListener(ClipFilterActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public void onSuccess() {
        // The runnables reach the activity and outputPath through this listener's public fields.
        new Handler(Looper.getMainLooper()).post(new FilterSuccessRunnable(this));
    }

    @Override
    public void onFailure() {
        new Handler(Looper.getMainLooper()).post(new FilterFailureRunnable(this));
    }

    @Override
    public void onProgress(float progress) {
    }
}
