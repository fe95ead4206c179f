/*
 * Converts a video to another container format and plays the result, with a preview player, a
 * play/pause toggle, a full-screen view, export and a close-confirmation dialog. The caller sets
 * the static videoPath before launching; initData copies it into oldPath and fullScreenPath and
 * starts playback through setPlayer. Tapping a format button restyles the five buttons and calls
 * saveFormat, whose async success callback records the converted file in savePath and videoPath
 * and reloads the player. Export and the dialog's confirm both go through saveVideo. A
 * Handler-posted runnable refreshes the time label while playing, and startTime and stopTime need
 * the Handler that setPlayer creates.
 */
package flc.ast.activity;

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
import com.valtaza.ve.VideoEditHelper;
import com.valtaza.ve.core.IEditListener;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityClipFormatBinding;

import jian.ping.zpcl.R;

import stark.common.basic.media.video.VideoFormat;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

public class ClipFormatActivity extends BaseAc<ActivityClipFormatBinding> {
    /**
     * Built once in initView by SaveDialog and reused each time close is tapped with an unexported
     * conversion.
     */
    private Dialog mySaveDialog;

    /**
     * Static so the launching screen can set it before start; saveFormat overwrites it with each
     * converted file's path.
     */
    public static String videoPath = "";//原始视频路径
    /**
     * Snapshot of the incoming path taken in initData; every conversion reads this, so each format
     * is converted from the original file, not from the previous conversion.
     */
    private String oldPath = "";
    private long videoLength;//视频总长度
    private Handler mHandler;
    /**
     * The runnable reposts itself, so once posted it keeps running until stopTime removes it.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {//每0.5s更新当前播放时间
        @Override
        public void run() {  //获取当前播放的位置，进行相应的操作
            int currentPosition = mDataBinding.videoView.getCurrentPosition();
            mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(currentPosition));
            mHandler.postDelayed(this, 500);
        }
    };


    /**
     * Not cancelable, so back presses and outside taps do not dismiss it and only its two buttons
     * close it. The width is 85% of the screen, for example 1080 px gives 918 px. Both buttons are
     * routed to this activity's onClick.
     */
    private void SaveDialog() {
        mySaveDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_clip_save, null);
        mySaveDialog.setContentView(inflate);
        mySaveDialog.setCancelable(false);
        Window window = mySaveDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (displayMetrics.widthPixels * 0.85);
        window.setAttributes(p);
        inflate.findViewById(R.id.ivSaveCancel).setOnClickListener(this);
        inflate.findViewById(R.id.ivSaveConfirm).setOnClickListener(this);
    }


    @Override
    public int onCreate() {
        return R.layout.activity_clip_format;
    }

    @Override
    public void initView() {
        mDataBinding.ivClipBack.setOnClickListener(this);
        mDataBinding.ivClipStartPlay.setOnClickListener(this);
        mDataBinding.ivFormatClose.setOnClickListener(this);
        mDataBinding.ivClipFullScreen.setOnClickListener(this);
        mDataBinding.ivClipExport.setOnClickListener(this);
        mDataBinding.tvMp4.setOnClickListener(this);
        mDataBinding.tvMov.setOnClickListener(this);
        mDataBinding.tvAvi.setOnClickListener(this);
        mDataBinding.tvMkv.setOnClickListener(this);
        mDataBinding.tv3gp.setOnClickListener(this);
        // The dialog must exist before onClick can show it from the close button.
        SaveDialog();
    }
    /**
     * savePath stays empty until a conversion succeeds, which gates export. fullScreenPath is what the
     * full-screen view plays. isSave is true only after the latest conversion has been exported.
     */
    private String savePath = "";
    String fullScreenPath = "";
    boolean isSave = false;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClipBack:
                finish();
                break;
            case R.id.ivClipStartPlay:
                // The ticker is posted only on the paused-to-playing branch, so repeated taps
                // never start a second chain of updates.
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_zt);
                    mDataBinding.videoView.pause();
                    stopTime();
                } else {  //点击播放按钮，播放视频
                    mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_bf);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
            case R.id.ivClipFullScreen:
                //显示全屏视频播放控件
                ClipFullActivity.videoPath = fullScreenPath;
                startActivity(ClipFullActivity.class);
                break;
            case R.id.ivFormatClose:
                // Closes without prompting when there is no conversion or it has been exported.
                if (isSave || savePath.isEmpty()) {
                    finish();
                } else {
                    mySaveDialog.show();
                }
                break;
            case R.id.ivClipExport:
                if (savePath.isEmpty()) {
                    ToastUtils.showShort(R.string.NotBeenProcessed);
                    return;
                }
                // Blocks exporting the same converted file twice; saveFormat resets isSave when a
                // new file arrives.
                if (isSave) {
                    ToastUtils.showShort(R.string.SavedToAlbum);
                    return;
                } else {
                    // Export from the toolbar passes 1; the close dialog's confirm passes 0, so
                    // ExportCallback is told which button started it.
                    saveVideo(1);
                }
                break;
            case R.id.ivSaveCancel:
                mySaveDialog.dismiss();
                break;
            case R.id.ivSaveConfirm:
                if (savePath.isEmpty()) {
                    mySaveDialog.dismiss();
                    ToastUtils.showShort(R.string.NotBeenProcessed);
                    return;
                }
                // The dialog is only shown while isSave is false, so this branch is the normal
                // path.
                if (!isSave) {
                    mySaveDialog.dismiss();
                    saveVideo(0);
                }
                break;
            case R.id.tvMp4:
                // Every format button first resets all five buttons to the unselected style, so
                // only the tapped one stays highlighted.
                clearAll();
                mDataBinding.tvMp4.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvMp4.setBackgroundResource(R.drawable.shape_bk_lan8);
                saveFormat(VideoFormat.MP4);
                break;
            case R.id.tvMov:
                clearAll();
                mDataBinding.tvMov.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvMov.setBackgroundResource(R.drawable.shape_bk_lan8);
                saveFormat(VideoFormat.MOV);
                break;
            case R.id.tvAvi:
                clearAll();
                mDataBinding.tvAvi.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvAvi.setBackgroundResource(R.drawable.shape_bk_lan8);
                saveFormat(VideoFormat.AVI);
                break;
            case R.id.tvMkv:
                clearAll();
                mDataBinding.tvMkv.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvMkv.setBackgroundResource(R.drawable.shape_bk_lan8);
                saveFormat(VideoFormat.MKV);
                break;
            case R.id.tv3gp:
                clearAll();
                mDataBinding.tv3gp.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tv3gp.setBackgroundResource(R.drawable.shape_bk_lan8);
                saveFormat(VideoFormat.THREE_GP);
                break;
        }

    }

    // 页面不可见时暂停播放
    @Override
    public void onStop() {
        super.onStop();
        mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_zt);
        // Pausing alone would leave the ticker reposting while the screen is hidden, so it is
        // removed as well.
        mDataBinding.videoView.pause();
        stopTime();
    }

    @Override
    public void initData() {
        // Captures the path before any conversion can replace the static videoPath.
        oldPath = videoPath;
        fullScreenPath = videoPath;
        setPlayer();
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    /**
     * Called at startup and again after each successful conversion, each time creating a new
     * Handler and reloading the view with the current videoPath. The total label is prefixed with
     * "/" so it reads after the current-time label, and playback starts straight away.
     */
    private void setPlayer() {

        mHandler = new Handler();
        videoLength = MediaUtil.getDuration(videoPath);
        String formatTime = TimeUtil.getMmss(videoLength);
        mDataBinding.tvCurrentTime.setText(getString(R.string.time1));
        mDataBinding.tvTotalTime.setText("/" + formatTime);
        mDataBinding.videoView.setVideoPath(videoPath);

        //定位到视频第一帧
        mDataBinding.videoView.seekTo(1);

        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //End Playback
                mDataBinding.tvCurrentTime.setText(getString(R.string.time1));
                // The icon and the stopped ticker put the screen back into the paused state;
                // seeking to 1 ms shows the first frame again.
                mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_zt);
                mp.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_bf);
        mDataBinding.videoView.start();
        startTime();
    }

    private void clearAll() {
        mDataBinding.tvMp4.setTextColor(Color.parseColor("#5337FE"));
        mDataBinding.tvMp4.setBackgroundResource(R.drawable.shape_bk_8hui);
        mDataBinding.tvMov.setTextColor(Color.parseColor("#5337FE"));
        mDataBinding.tvMov.setBackgroundResource(R.drawable.shape_bk_8hui);
        mDataBinding.tvAvi.setTextColor(Color.parseColor("#5337FE"));
        mDataBinding.tvAvi.setBackgroundResource(R.drawable.shape_bk_8hui);
        mDataBinding.tvMkv.setTextColor(Color.parseColor("#5337FE"));
        mDataBinding.tvMkv.setBackgroundResource(R.drawable.shape_bk_8hui);
        mDataBinding.tv3gp.setTextColor(Color.parseColor("#5337FE"));
        mDataBinding.tv3gp.setBackgroundResource(R.drawable.shape_bk_8hui);
    }

    /**
     * Shows a loading dialog and hands oldPath to the converter; progress updates are ignored. On
     * success the new path becomes both the playing file and the exportable file, and isSave is
     * cleared so the new result must be exported again. On error the previous savePath is left as
     * it was, so an earlier successful conversion can still be exported.
     */
    private void saveFormat(VideoFormat videoFormat) {
        showDialog(getString(R.string.loading));
        VideoEditHelper.editor.convertFormat(oldPath, videoFormat, new IEditListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(String path) {
                dismissDialog();
                videoPath = path;//转格式以后视频的路径
                savePath = path;
                isSave = false;
                setPlayer();
            }

            @Override
            public void onError(String failMsg) {
                dismissDialog();
                ToastUtils.showShort(R.string.NotVideoConversion);
            }
        });
    }

    /**
     * Shows the exporting dialog and starts ExportCallback through RxUtil one second (1000 ms)
     * later, passing this activity and the mode from the caller.
     */
    private void saveVideo(int mode) {
        showDialog(getString(R.string.ExportingInProgress));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RxUtil.create(new ExportCallback(ClipFormatActivity.this, mode));
            }
        }, 1000);
    }
}
