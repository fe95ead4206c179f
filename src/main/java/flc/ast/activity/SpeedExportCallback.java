/*
 * Completes a speed export once the editor has succeeded. doBackground copies the output file to
 * public storage and emits its path. accept then updates the owning ClipSpeedActivity through the
 * listener's activity and mode fields.
 */
package flc.ast.activity;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import jian.ping.zpcl.R;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public class SpeedExportCallback implements RxUtil.Callback<String> {
    public final SpeedExportListener listener;
    public final String path;

    public SpeedExportCallback(SpeedExportListener speedExportListener, String path) {
        this.listener = speedExportListener;
        this.path = path;
    }

    @Override
    public void doBackground(ObservableEmitter<String> emitter) {

        FileP2pUtil.copyPrivateVideoToPublic(listener.activity.mContext, path);
        emitter.onNext(path);
    }

    @Override
    public void accept(String newVideoPath) {

        // savePath becomes the exported file, so full screen now plays the result at its new rate.
        // For mode 0 the screen then finishes.
        listener.activity.dismissDialog();
        listener.activity.isSave = true;
        listener.activity.savePath = newVideoPath;
        ToastUtils.showShort(R.string.ExportSuccessful);

        if (listener.mode == 0) {
            listener.activity.finish();
        }
    }
}
