/*
 * RxUtil callback for the save flows. doBackground copies the current video to public storage,
 * then emits true, and accept handles that result on the owning page. Each constructor fills only
 * one of task and activity, and both methods branch on whether activity is null.
 */
package flc.ast.activity;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import jian.ping.zpcl.R;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

/**
 * Copies the current videoPath, ClipFilterActivity's or else ClipFormatActivity's, into public
 * storage. Afterwards it marks it saved and makes it the full-screen source.
 */
public class ExportCallback implements RxUtil.Callback<Boolean> {
    public final SaveVideoTask task;
    /**
     * ClipFormatActivity's page and mode; the page is null for ClipFilterActivity's task.
     */
    final ClipFormatActivity activity;
    final int mode;

    public ExportCallback(SaveVideoTask task) {
        this.task = task;
        this.activity = null;
        this.mode = task.mode;
    }

    public ExportCallback(ClipFormatActivity activity, int mode) {
        this.task = null;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void accept(Boolean success) {
        if (activity != null) {
            activity.dismissDialog();
            activity.isSave = true;
            activity.fullScreenPath = ClipFormatActivity.videoPath;
            ToastUtils.showShort(R.string.ExportSuccessful);
            // Mode 0 closes the page after the export, as ClipFilterActivity's save prompt
            // requests; any other mode keeps the page open.
            if (mode == 0) {
                activity.finish();
            }
            return;
        }
        task.activity.dismissDialog();
        task.activity.isSave = true;
        ClipFilterActivity.fullScreenPath = ClipFilterActivity.videoPath;
        ToastUtils.showShort(task.activity.getString(R.string.ExportSuccessful));
        if (task.mode == 0) {
            task.activity.finish();
        }
    }

    @Override
    public void doBackground(ObservableEmitter<Boolean> emitter) {
        if (activity != null) {
            FileP2pUtil.copyPrivateVideoToPublic(activity.mContext, ClipFormatActivity.videoPath);
        } else {
            FileP2pUtil.copyPrivateVideoToPublic(task.activity.mContext, ClipFilterActivity.videoPath);
        }
        // Emitted once the copy call returns; accept does not read the value.
        emitter.onNext(true);
    }
}
