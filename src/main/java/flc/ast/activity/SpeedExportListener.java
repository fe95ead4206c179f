/*
 * Receives the editor's result for a ClipSpeedActivity export. On error it dismisses the progress
 * dialog, shows a failure toast and finishes the screen for mode 0. On success it passes the
 * output path to SpeedExportCallback through RxUtil.
 */
package flc.ast.activity;

import com.blankj.utilcode.util.ToastUtils;

import jian.ping.zpcl.R;

import stark.common.basic.utils.RxUtil;

public class SpeedExportListener implements com.valtaza.ve.core.IEditListener {
    public final ClipSpeedActivity activity;
    public final int mode;

    public SpeedExportListener(ClipSpeedActivity speedActivity, int mode) {
        this.activity = speedActivity;
        this.mode = mode;
    }

    @Override
    public void onError(String errMsg) {

        activity.dismissDialog();
        ToastUtils.showShort(R.string.ExportFailed);

        if (mode == 0) {
            activity.finish();
        }
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(String absolutePath) {
        RxUtil.create(new SpeedExportCallback(this, absolutePath));
    }
}
