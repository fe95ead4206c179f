/*
 * Applies a finished filter conversion. It closes the progress dialog, makes the listener's output
 * the current video, marks it unexported, and restarts playback and the time ticker from the
 * opening frame.
 */
package flc.ast.activity;

import jian.ping.zpcl.R;

public class FilterSuccessRunnable implements Runnable {
    public final FilterResultListener listener;

    public FilterSuccessRunnable(FilterResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.dismissDialog();
        ClipFilterActivity.videoPath = listener.outputPath;
        // A non-empty savePath is what enables export and the close prompt.
        listener.activity.savePath = ClipFilterActivity.videoPath;
        listener.activity.isSave = false;
        listener.activity.mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_bf);
        listener.activity.mDataBinding.videoView.setVideoPath(ClipFilterActivity.videoPath);
        listener.activity.mDataBinding.videoView.seekTo(1);
        listener.activity.mDataBinding.videoView.start();
        listener.activity.startTime();
    }
}
