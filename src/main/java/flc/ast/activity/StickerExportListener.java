/*
 * Handles EpEditor's result for ClipStickersActivity's sticker burn-in. On success, an RxUtil
 * background step copies the video at path to public storage. Its accept step then dismisses the
 * dialog, sets isSave and savePath, shows a toast and finishes the page when mode is 0. On
 * failure, the dialog is dismissed and a failure toast is shown on the main thread. Progress is
 * ignored.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import jian.ping.zpcl.R;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

/**
 * Hears how ClipStickersActivity's burn-in went. On success the new video at path is copied to the public movies,
 * marked saved and made the full-screen source; mode 0 (from the close dialog) then closes the page.
 */
public class StickerExportListener implements EpEditor.OnEditorListener {
    private final ClipStickersActivity activity;
    private final int mode;
    private final String path;

    public StickerExportListener(ClipStickersActivity activity, int mode, String path) {
        this.activity = activity;
        this.mode = mode;
        this.path = path;
    }

    @Override
    public void onSuccess() {
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // Runs off the main thread, because copying a video file can take long.
                FileP2pUtil.copyPrivateVideoToPublic(activity.mContext, path);
                emitter.onNext(true);
            }

            @Override
            public void accept(Boolean copied) {
                activity.dismissDialog();
                // isSave and savePath are set before the mode check, so they hold even when the
                // page stays open.
                activity.isSave = true;
                activity.savePath = path;
                ToastUtils.showShort(R.string.ExportSuccessful);
                if (mode == 0) {
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void onFailure() {
        // Posted to the main looper because both calls touch the UI.
        new Handler(Looper.getMainLooper()).post(() -> {
            activity.dismissDialog();
            ToastUtils.showShort(R.string.ExportFailed);
        });
    }

    @Override
    public void onProgress(float progress) {
    }
}
