/*
 * Plays the video at the shared static path with play/pause control and a running time label,
 * shows it on a track view, and passes the same path to separate editing screens. A Handler
 * repeatedly runs mTaskUpdateTime to copy the current playback position into the label; startTime
 * begins this loop and stopTime cancels it. initData must call setPlayer before setting up the
 * track view, because setPlayer loads videoLength.
 */
package flc.ast.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import com.banshengyanyu.bottomtrackviewlib.TrackModel;
import com.banshengyanyu.bottomtrackviewlib.interfaces.a;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityClipBinding;

import jian.ping.zpcl.R;

import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;

public class ClipActivity extends BaseAc<ActivityClipBinding> implements a {

    /**
     * The launching code must assign this before the activity starts; with the empty default no
     * video is given to the player.
     */
    public static String videoPath = "";
    /**
     * Created in setPlayer, so startTime and stopTime must not run before setPlayer.
     */
    private Handler mHandler;
    /**
     * Duration read by MediaUtil; it feeds the total-time label and is passed twice to the track
     * view call in initData.
     */
    private long videoLength;

    /**
     * Reposts itself every 500 ms, so once started the label refreshes about twice a second until
     * stopTime removes it.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition()));
            mHandler.postDelayed(this, 500);
        }
    };

    private void setPlayer() {
        // The no-argument Handler binds to the Looper of the thread running setPlayer, so the
        // label updates run on that thread.
        mHandler = new Handler();
        videoLength = MediaUtil.getDuration(videoPath);
        String totalTime = TimeUtil.getMmss(videoLength);
        mDataBinding.tvCurrentTime.setText(getString(R.string.time1));
        mDataBinding.tvTotalTime.setText("/" + totalTime);
        mDataBinding.videoView.setVideoPath(videoPath);
        // Places playback at 1 ms; the completion listener seeks back to the same spot, so a
        // replay starts there.
        mDataBinding.videoView.seekTo(1);
        // At the end of the video, resets the label and icon to their paused state and stops the
        // timer.
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mDataBinding.tvCurrentTime.setText(getString(R.string.time1));
                mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_zt);
                mp.seekTo(1);
                stopTime();
            }
        });
        // Playback starts at once, so the icon is set to icon_bf, which this class shows while
        // playing, and the timer starts with it.
        mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_bf);
        mDataBinding.videoView.start();
        startTime();
    }

    private void startTime() {
        // Each call posts a new copy of the task that keeps reposting itself; removeCallbacks in
        // stopTime drops every pending copy at once.
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_clip;
    }

    @Override
    public void initView() {
        mDataBinding.ivClipBack.setOnClickListener(this);
        mDataBinding.ivClipFullScreen.setOnClickListener(this);
        mDataBinding.ivClipStartPlay.setOnClickListener(this);
        mDataBinding.ivCrop.setOnClickListener(this);
        mDataBinding.ivFilter.setOnClickListener(this);
        mDataBinding.ivFormat.setOnClickListener(this);
        mDataBinding.ivInvert.setOnClickListener(this);
        mDataBinding.ivSpeed.setOnClickListener(this);
        mDataBinding.ivStickers.setOnClickListener(this);
        mDataBinding.ivWriting.setOnClickListener(this);
        mDataBinding.clickView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setPlayer();
        // setPlayer runs first because it sets videoLength, which the track view call below
        // receives.
        mDataBinding.trackView.setClipVideoMode(TrackModel.ClipVideoMode.PREVIEW);
        mDataBinding.trackView.setMode(TrackModel.ClipMode.CLIP);
        mDataBinding.trackView.a(videoPath, videoLength, true, 0, videoLength, 1f);
        // Registers this activity for the slider callbacks declared at the bottom of the class.
        mDataBinding.trackView.setClipVideoListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClipBack:
                finish();
                break;
            case R.id.ivClipFullScreen:
                // Each tool case sets the target screen's static path before starting it, because
                // the new screen reads that field.
                ClipFullActivity.videoPath = videoPath;
                startActivity(ClipFullActivity.class);
                break;
            case R.id.ivClipStartPlay:
                // The toggle reads the VideoView's own playing state, so icon, playback and timer
                // change together; icon_zt marks paused.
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
            case R.id.ivCrop:
                ClipCropActivity.videoPath = videoPath;
                startActivity(ClipCropActivity.class);
                break;
            case R.id.ivFilter:
                ClipFilterActivity.videoPath = videoPath;
                startActivity(ClipFilterActivity.class);
                break;
            case R.id.ivFormat:
                ClipFormatActivity.videoPath = videoPath;
                startActivity(ClipFormatActivity.class);
                break;
            case R.id.ivInvert:
                ClipInvertActivity.videoPath = videoPath;
                startActivity(ClipInvertActivity.class);
                break;
            case R.id.ivSpeed:
                ClipSpeedActivity.videoPath = videoPath;
                startActivity(ClipSpeedActivity.class);
                break;
            case R.id.ivStickers:
                ClipStickersActivity.videoPath = videoPath;
                startActivity(ClipStickersActivity.class);
                break;
            case R.id.ivWriting:
                ClipWritingActivity.videoPath = videoPath;
                startActivity(ClipWritingActivity.class);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Also stops the timer so the label stops reposting while the screen is hidden; playback
        // does not restart by itself and waits for the play button.
        mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_zt);
        mDataBinding.videoView.pause();
        stopTime();
    }

    @Override
    public void clipLeftSliderChange(long videoWidth, long needWidth, long slideWidth, long totalTime, long videoTotalTime) {

    }

    @Override
    public void clipRightSliderChange(long videoWidth, long needWidth, long slideWidth, long totalTime, long videoTotalTime) {

    }

    @Override
    public void cropFirstLeftSliderChange(long videoWidth, long needWidth, long slideWidth, long totalTime, long videoTotalTime) {

    }

    @Override
    public void cropFirstRightSliderChange(long videoWidth, long needWidth, long slideWidth, long totalTime, long videoTotalTime) {

    }

    @Override
    public void cropSecondLeftSliderChange(long videoWidth, long needWidth, long slideWidth, long totalTime, long videoTotalTime) {

    }

    @Override
    public void cropSecondRightSliderChange(long videoWidth, long needWidth, long slideWidth, long totalTime, long videoTotalTime) {

    }

    @Override
    public void splitFirstSliderChange(long videoWidth, long needWidth, long slideWidth, long totalTime, long videoTotalTime) {

    }

    @Override
    public void splitSecondSliderChange(long videoWidth, long needWidth, long slideWidth, long totalTime, long videoTotalTime) {

    }

}
