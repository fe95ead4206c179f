/*
 * Background step of export: copies the file at ClipCropActivity.videoPath from private to public
 * storage, then marks the activity saved, clears its edit flags and shows a toast. It reaches the
 * activity and mode through its ExportTask, and mode 0 also closes the screen.
 */
package flc.ast.activity;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import jian.ping.zpcl.R;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public class SaveCopyCallback implements RxUtil.Callback<Boolean> {

    private final ExportTask exportTask;

    public SaveCopyCallback(ExportTask exportTask) {
        this.exportTask = exportTask;
    }

    @Override
    public void doBackground(ObservableEmitter<Boolean> emitter) {
        FileP2pUtil.copyPrivateVideoToPublic(exportTask.activity.mContext, ClipCropActivity.videoPath);
        // Emits true once the copy call returns; accept ignores the value.
        emitter.onNext(true);
    }

    @Override
    public void accept(Boolean success) {
        exportTask.activity.dismissDialog();
        // Full-screen playback now uses the saved file.
        exportTask.activity.savePath = ClipCropActivity.videoPath;
        exportTask.activity.isSave = true;
        exportTask.activity.isRotate = false;
        exportTask.activity.isCut = false;

        ToastUtils.showShort(exportTask.activity.getString(R.string.ExportSuccessful));
        if (exportTask.mode == 0) {
            exportTask.activity.finish();
        }
    }

}
