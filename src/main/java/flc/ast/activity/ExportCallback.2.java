package flc.ast.activity;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;

import jian.ping.zpcl.R;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

/**
 * Copies the current ClipFormatActivity.videoPath to public storage in the background, then runs
 * accept with the result.
 */
public class ExportCallback implements RxUtil.Callback<Boolean> {
final ClipFormatActivity activity;final int mode;public ExportCallback(ClipFormatActivity activity, int mode){this.activity = activity;this.mode = mode;}

        @Override
        public void accept(Boolean aBoolean) {
            activity.dismissDialog();
            // Marks the export as saved and points the full-screen preview at the exported file.
            // Mode 0 also closes the page.
            activity.isSave = true;
            activity.savePath1 = ClipFormatActivity.videoPath;
            ToastUtils.b(R.string.ExportSuccessful);
            if (mode == 0) {
                activity.finish();
            }
        }

        @Override
        public void doBackground(ObservableEmitter<Boolean> emitter) {
            FileP2pUtil.copyPrivateVideoToPublic(activity.mContext, ClipFormatActivity.videoPath);
            emitter.onNext(true);
        }
    }
