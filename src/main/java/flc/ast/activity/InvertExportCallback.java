/*
 * Finishes an invert export. doBackground copies ClipInvertActivity.videoPath, the clip now shown,
 * to public storage. accept then marks the activity saved, points its savePath at that clip, shows
 * a toast and, for mode 0, closes the screen.
 */
package flc.ast.activity;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import jian.ping.zpcl.R;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public class InvertExportCallback implements RxUtil.Callback<Boolean> {
    public final InvertExportTask task;

    public InvertExportCallback(InvertExportTask task) {
        this.task = task;
    }

    @Override
    public void doBackground(ObservableEmitter<Boolean> emitter) {
        FileP2pUtil.copyPrivateVideoToPublic(task.activity.mContext, ClipInvertActivity.videoPath);
        emitter.onNext(true);
    }

    @Override
    public void accept(Boolean success) {
        task.activity.dismissDialog();
        task.activity.isSave = true;
        task.activity.savePath = ClipInvertActivity.videoPath;
        ToastUtils.showShort(R.string.ExportSuccessful);

        if (task.mode == 0) {
            task.activity.finish();
        }
    }
}
