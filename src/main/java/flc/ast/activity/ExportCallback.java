package flc.ast.activity;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import jian.ping.zpcl.R;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

/**
 * Copies the current videoPath into public storage. Afterwards it marks it saved and makes it the
 * full-screen source.
 */
public class ExportCallback implements RxUtil.Callback<Boolean> {
    public final SaveVideoTask task;

    public ExportCallback(SaveVideoTask task) {
        this.task = task;
    }

    @Override
    public void accept(Boolean success) {
        task.activity.dismissDialog();
        task.activity.isSave = true;
        ClipFilterActivity.savePath1 = ClipFilterActivity.videoPath;
        ToastUtils.c(task.activity.getString(R.string.ExportSuccessful));
        // Mode 0 came from the close prompt, so the page closes after saving.
        if (task.mode == 0) {
            task.activity.finish();
        }
    }

    @Override
    public void doBackground(ObservableEmitter<Boolean> emitter) {
        FileP2pUtil.copyPrivateVideoToPublic(task.activity.mContext, ClipFilterActivity.videoPath);
        emitter.onNext(true);
    }
}
