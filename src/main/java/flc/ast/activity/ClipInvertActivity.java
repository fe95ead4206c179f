/*
 * Previews a video whose path is placed in the static videoPath before launch, lets the user
 * switch between normal and reversed playback, and exports the chosen version. setPlayer, run from
 * initData, creates the handler and starts playback, and a self-reposting runnable refreshes the
 * time label every 500 ms until stopTime removes it. Choosing reverse runs EpEditor.reverse and
 * swaps videoPath to the result, while choosing normal restores oldPath. Export posts an
 * InvertExportTask. InvertExportCallback, which reads that task's activity and mode, copies the
 * current videoPath to public storage, sets isSave and savePath here, and finishes the screen for
 * mode 0.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;

import android.app.Dialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityClipInvertBinding;

import jian.ping.zpcl.R;

import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.WorkPathUtil;

public class ClipInvertActivity extends BaseAc<ActivityClipInvertBinding> {
    /**
     * The export callback copies whatever path is held here. After a successful reverse it holds
     * the reversed file; after switching back to normal it holds the original again.
     */
    public static String videoPath = "";
    /**
     * Posts itself again 500 ms later on each run, so the current-time label tracks playback until
     * stopTime removes the pending post.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition()));
            mHandler.postDelayed(this, 500);
        }
    };
    /**
     * Created in setPlayer. startTime, stopTime and onStop all use it, so they depend on initData
     * having run first.
     */
    private Handler mHandler;
    private long videoLength;
    private Dialog mySaveDialog;
    /**
     * True while reversed mode is selected. The mode buttons check it so that tapping the mode
     * already active does nothing.
     */
    private boolean isInvert = false;
    /**
     * Holds the input path so that normal mode can restore it after videoPath has been replaced by
     * a reversed file.
     */
    private String oldPath = "";
    /**
     * The path opened in full screen. It starts as the input and is then changed only by the
     * export callback, which is why this field is package-visible.
     */
    String savePath = "";
    /**
     * Set by the export callback and cleared on each mode change. While it is true, export only
     * shows a toast and close leaves without asking.
     */
    boolean isSave = false;

    /**
     * Builds the confirm-on-close dialog once. It is not cancelable, so only its cancel and
     * confirm buttons, both routed to onClick, dismiss it. Its width is 85% of the screen, so a
     * 1080 px wide screen gives 918 px.
     */
    private void SaveDialog() {
        mySaveDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_clip_save, null);
        mySaveDialog.setContentView(inflate);
        mySaveDialog.setCancelable(false);
        Window window = mySaveDialog.getWindow();
        WindowManager.LayoutParams layoutParams;

        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        layoutParams = window.getAttributes();

        layoutParams.width = (int) (dm.widthPixels * 0.85);
        window.setAttributes(layoutParams);
        inflate.findViewById(R.id.ivSaveCancel).setOnClickListener(this);
        inflate.findViewById(R.id.ivSaveConfirm).setOnClickListener(this);
    }

    /**
     * Resets both mode buttons to the unselected colour and background. Callers then style the one
     * that is selected.
     */
    private void clearAll() {
        mDataBinding.tvNormalMode.setTextColor(Color.parseColor("#5337FE"));
        mDataBinding.tvNormalMode.setBackgroundResource(R.drawable.shape_bk_8hui);
        mDataBinding.tvReverseMode.setTextColor(Color.parseColor("#5337FE"));
        mDataBinding.tvReverseMode.setBackgroundResource(R.drawable.shape_bk_8hui);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_clip_invert;
    }

    @Override
    public void initView() {
        mDataBinding.ivClipBack.setOnClickListener(this);
        mDataBinding.ivClipStartPlay.setOnClickListener(this);
        mDataBinding.ivInvertClose.setOnClickListener(this);
        mDataBinding.ivClipFullScreen.setOnClickListener(this);
        mDataBinding.ivClipExport.setOnClickListener(this);
        mDataBinding.tvNormalMode.setOnClickListener(this);
        mDataBinding.tvReverseMode.setOnClickListener(this);
        SaveDialog();
    }

    /**
     * mode 1 comes from the export button and keeps the screen open. mode 0 comes from the close
     * dialog and makes the callback finish the activity. The task runs one second after the
     * progress dialog appears.
     */
    private void saveVideo(int mode) {
        showDialog(getString(R.string.ExportingInProgress));
        new Handler().postDelayed(new InvertExportTask(this, mode), 1000);
    }

    /**
     * Reads the duration for the total label, loads the clip at 1 ms and starts playing. On
     * completion the player returns to 1 ms, the label resets, the timer stops and the paused icon
     * is shown.
     */
    private void setPlayer() {
        mHandler = new Handler();
        videoLength = MediaUtil.getDuration(videoPath);
        String timeStr = TimeUtil.getMmss(videoLength);
        mDataBinding.tvCurrentTime.setText(getString(R.string.time1));
        mDataBinding.tvTotalTime.setText("/" + timeStr);
        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mDataBinding.tvCurrentTime.setText(getString(R.string.time1));
                mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_zt);
                mp.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_bf);
        mDataBinding.videoView.start();
        startTime();
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    /**
     * Reverses the current videoPath into a new work file. Tapping normal resets videoPath to
     * oldPath first, so a later reverse starts from the original rather than from an earlier
     * reversed file.
     */
    private void startReverse() {
        showDialog(getString(R.string.loading));
        com.valtaza.ve.core.IEditListener listener = new com.valtaza.ve.core.IEditListener() {
            @Override
            public void onError(String errMsg) {
                dismissDialog();
                ToastUtils.showShort(R.string.not_support_reverse);
                // The original keeps playing, so normal mode is selected again.
                isInvert = false;
                clearAll();
                mDataBinding.tvNormalMode.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvNormalMode.setBackgroundResource(R.drawable.shape_bk_lan8);
            }

            @Override
            public void onSuccess(String path) {
                dismissDialog();
                // Only videoPath changes here. oldPath keeps the original for a switch back, and
                // savePath stays as it was until an export.
                videoPath = path;
                mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_bf);
                mDataBinding.videoView.setVideoPath(videoPath);
                mDataBinding.videoView.seekTo(1);
                mDataBinding.videoView.start();
                startTime();
            }

            @Override
            public void onProgress(int progress) {
            }
        };
        String outPath = WorkPathUtil.generateVideoFilePath(videoPath);
        EpEditor.reverse(videoPath, outPath, true, true, new com.valtaza.ve.core.epeditor.EditListenerBridge(com.valtaza.ve.VideoEditHelper.editor, listener, outPath, null));
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void initData() {
        savePath = videoPath;
        oldPath = videoPath;
        setPlayer();
    }

    @Override
    public void onClick(View v) {
        // Handles both the screen's controls and the two dialog buttons registered in SaveDialog.
        switch (v.getId()) {
            case R.id.ivClipBack:
                finish();
                break;
            case R.id.ivClipExport:
                // The current version is already exported, so there is nothing new to write and
                // the user only gets a notice.
                if (isSave) {
                    ToastUtils.showShort(R.string.SavedToAlbum);
                } else {
                    saveVideo(1);
                }
                break;
            case R.id.ivClipFullScreen:
                // Full screen plays savePath rather than videoPath. Before any export, it
                // therefore shows the input file even while reversed mode is selected.
                ClipFullActivity.videoPath = savePath;
                startActivity(ClipFullActivity.class);
                break;
            case R.id.ivClipStartPlay:
                // Toggles playback. icon_zt marks the paused state and icon_bf the playing state,
                // matching every other place that sets them.
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_zt);
                    mDataBinding.videoView.pause();
                    stopTime();
                } else {
                    mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_bf);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
            case R.id.ivInvertClose:
                // With nothing saved, closing first asks for confirmation. Confirming exports with
                // mode 0 and leaves finishing the screen to the export callback.
                if (isSave) {
                    finish();
                } else {
                    mySaveDialog.show();
                }
                break;
            case R.id.ivSaveConfirm:
                if (!isSave) {
                    mySaveDialog.dismiss();
                    saveVideo(0);
                }
                break;
            case R.id.ivSaveCancel:
                mySaveDialog.dismiss();
                break;
            case R.id.tvNormalMode:
                // Acts only when leaving reversed mode. It restores the original file and restarts
                // it, and it clears isSave because any export no longer matches the clip being
                // shown.
                if (isInvert) {
                    clearAll();
                    isInvert = false;
                    isSave = false;
                    mDataBinding.tvNormalMode.setTextColor(Color.parseColor("#FFFFFF"));
                    mDataBinding.tvNormalMode.setBackgroundResource(R.drawable.shape_bk_lan8);
                    videoPath = oldPath;
                    mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_bf);
                    mDataBinding.videoView.setVideoPath(videoPath);
                    mDataBinding.videoView.seekTo(1);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
            case R.id.tvReverseMode:
                // Marks reversed mode before the reverse job starts. onError undoes this selection
                // if reversing fails.
                if (!isInvert) {
                    clearAll();
                    isInvert = true;
                    isSave = false;
                    mDataBinding.tvReverseMode.setTextColor(Color.parseColor("#FFFFFF"));
                    mDataBinding.tvReverseMode.setBackgroundResource(R.drawable.shape_bk_lan8);
                    startReverse();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        // Whenever the screen is hidden, this pauses playback and stops the label timer. Playback
        // resumes only when the user presses play.
        super.onStop();
        mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_zt);
        mDataBinding.videoView.pause();
        stopTime();
    }
}
