/*
 * Previews a video passed in through the static videoPath, lets the user pick one of five playback
 * rates and exports a copy at that rate. setPlayer, called from initData, starts playback at
 * normal rate, and a handler-driven runnable refreshes the time label every 500 ms. Picking a rate
 * reloads the same file and applies the rate in the prepared callback, which changes only the
 * preview. Export hands videoPath and currentSpeed to the editor's changeSpeed together with a
 * SpeedExportListener. That listener and SpeedExportCallback then copy the result to public
 * storage and write isSave and savePath back into this activity.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityClipSpeedBinding;

import jian.ping.zpcl.R;

import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;

public class ClipSpeedActivity extends BaseAc<ActivityClipSpeedBinding> {
    /**
     * Nothing here assigns it after launch, so every rate change and every export starts from the
     * input file and never from an earlier export.
     */
    public static String videoPath = "";
    /**
     * Updates the current-time label from the player position, then posts itself again after 500
     * ms until stopTime removes it.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition()));
            mHandler.postDelayed(this, 500);
        }
    };
    /**
     * The rate used for both the preview and the export. It starts at 1.0, which matches the
     * unmodified playback that setPlayer begins.
     */
    private float currentSpeed = 1.0f;
    /**
     * Created in setPlayer. startTime, stopTime and onStop use it, so initData must have run
     * before any of them.
     */
    private Handler mHandler;
    private long videoLength;
    private Dialog mySaveDialog;
    /**
     * The full-screen target. The export callback sets it to the exported file, and choosing 1x
     * sets it back to the input.
     */
    String savePath = "";
    /**
     * Set true by the export callback and reset by every rate change. While it is true, export
     * only shows a toast and close exits directly.
     */
    boolean isSave = false;

    /**
     * Creates the close-confirmation dialog once, at 85% of the screen width. Because it cannot be
     * cancelled, only its two buttons, routed to onClick, dismiss it.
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
     * Resets all five rate buttons to the unselected style before one of them is highlighted.
     */
    private void clearAll() {
        mDataBinding.tvSpeed1.setTextColor(Color.parseColor("#5337FE"));
        mDataBinding.tvSpeed1.setBackgroundResource(R.drawable.shape_bk_8hui);
        mDataBinding.tvSpeed2.setTextColor(Color.parseColor("#5337FE"));
        mDataBinding.tvSpeed2.setBackgroundResource(R.drawable.shape_bk_8hui);
        mDataBinding.tvSpeed3.setTextColor(Color.parseColor("#5337FE"));
        mDataBinding.tvSpeed3.setBackgroundResource(R.drawable.shape_bk_8hui);
        mDataBinding.tvSpeed4.setTextColor(Color.parseColor("#5337FE"));
        mDataBinding.tvSpeed4.setBackgroundResource(R.drawable.shape_bk_8hui);
        mDataBinding.tvSpeed5.setTextColor(Color.parseColor("#5337FE"));
        mDataBinding.tvSpeed5.setBackgroundResource(R.drawable.shape_bk_8hui);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_clip_speed;
    }

    @Override
    public void initView() {
        mDataBinding.ivClipBack.setOnClickListener(this);
        mDataBinding.ivClipStartPlay.setOnClickListener(this);
        mDataBinding.ivSpeedClose.setOnClickListener(this);
        mDataBinding.ivClipFullScreen.setOnClickListener(this);
        mDataBinding.ivClipExport.setOnClickListener(this);
        mDataBinding.tvSpeed1.setOnClickListener(this);
        mDataBinding.tvSpeed2.setOnClickListener(this);
        mDataBinding.tvSpeed3.setOnClickListener(this);
        mDataBinding.tvSpeed4.setOnClickListener(this);
        mDataBinding.tvSpeed5.setOnClickListener(this);
        SaveDialog();
    }

    /**
     * Exports from the input path at currentSpeed. mode 1 keeps the screen open. mode 0, from the
     * close dialog, makes the listener or the callback finish the activity on failure or on
     * success.
     */
    private void saveVideo(int mode) {
        showDialog(getString(R.string.ExportingInProgress));
        com.valtaza.ve.VideoEditHelper.editor.changeSpeed(videoPath, currentSpeed, new SpeedExportListener(this, mode));
    }

    /**
     * Shows the total duration, loads the clip at 1 ms and plays it at normal rate. On completion
     * the player rewinds to 1 ms, the label resets and the timer stops.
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

    /**
     * Reloads the file and applies the new rate once the player is prepared. The prepared listener
     * reads the field rather than the argument and stays registered, so any later prepare of this
     * view also uses currentSpeed. PlaybackParams needs API 23, as the annotation states.
     */
    private void setSpeed(float currentSpeed) {
        isSave = false;
        this.currentSpeed = currentSpeed;
        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onPrepared(MediaPlayer mp) {
                PlaybackParams playbackParams = mp.getPlaybackParams();
                playbackParams.setSpeed(ClipSpeedActivity.this.currentSpeed);
                mp.setPlaybackParams(playbackParams);
                mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_bf);
                startTime();
            }
        });
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void initData() {
        savePath = videoPath;
        setPlayer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClipBack:
                finish();
                break;
            case R.id.ivClipExport:
                if (isSave) {
                    ToastUtils.showShort(R.string.SavedToAlbum);
                } else {
                    saveVideo(1);
                }
                break;
            case R.id.ivClipFullScreen:
                // Suppose the user exports at 1.5x: this then plays the exported file. Before any
                // export it plays the input at normal rate, whatever rate is selected.
                ClipFullActivity.videoPath = savePath;
                startActivity(ClipFullActivity.class);
                break;
            case R.id.ivClipStartPlay:
                // Toggles playback. icon_zt marks the paused state and icon_bf the playing state.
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
            case R.id.ivSpeedClose:
                // With nothing saved, closing asks first. Confirming exports with mode 0, and the
                // listener or the callback then ends the screen.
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
            // Buttons 1 to 5 map to 0.5, 0.75, 1.0, 1.5 and 2.0 times. Reselecting a button
            // reloads the clip even when the rate has not changed.
            case R.id.tvSpeed1:
                clearAll();
                mDataBinding.tvSpeed1.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvSpeed1.setBackgroundResource(R.drawable.shape_bk_lan8);
                setSpeed(0.5f);
                break;
            case R.id.tvSpeed2:
                clearAll();
                mDataBinding.tvSpeed2.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvSpeed2.setBackgroundResource(R.drawable.shape_bk_lan8);
                setSpeed(0.75f);
                break;
            case R.id.tvSpeed3:
                clearAll();
                mDataBinding.tvSpeed3.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvSpeed3.setBackgroundResource(R.drawable.shape_bk_lan8);
                setSpeed(1.0f);
                // At 1x the input already has the chosen rate, so full screen falls back to it
                // even after an earlier export.
                savePath = videoPath;
                break;
            case R.id.tvSpeed4:
                clearAll();
                mDataBinding.tvSpeed4.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvSpeed4.setBackgroundResource(R.drawable.shape_bk_lan8);
                setSpeed(1.5f);
                break;
            case R.id.tvSpeed5:
                clearAll();
                mDataBinding.tvSpeed5.setTextColor(Color.parseColor("#FFFFFF"));
                mDataBinding.tvSpeed5.setBackgroundResource(R.drawable.shape_bk_lan8);
                setSpeed(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        // Whenever the screen is hidden, this pauses playback and stops the label timer.
        super.onStop();
        mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_zt);
        mDataBinding.videoView.pause();
        stopTime();
    }
}
