/*
 * Plays a video full screen from the static videoPath, which the caller assigns before launching.
 * setPlayer loads the file, sets the seek bar's maximum in whole seconds and starts playback. A
 * Handler-posted runnable then moves the seek bar and updates the time label every half second
 * until stopTime removes it. The play button toggles playback, and onStop pauses playback and
 * stops the ticker.
 */
package flc.ast.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityClipFullBinding;

import jian.ping.zpcl.R;

import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;

public class ClipFullActivity extends BaseAc<ActivityClipFullBinding> {



    private long videoLength;//视频总长度
    public static String videoPath = "";

    private Handler mHandler;
    private final Runnable mTaskUpdateTime = new Runnable() {//每0.5s更新进度条和当前播放时间
        @Override
        public void run() {  //获取当前播放的位置，进行相应的操作
            // The position is formatted as minutes and seconds and parsed back through
            // convertToSeconds, so progress uses the same seconds unit as the maximum; for example
            // "01:05" becomes 65.
            mDataBinding.sbProgress.setProgress(convertToSeconds(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition())));
            mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition()));
            mHandler.postDelayed(this, 500);
        }
    };
    /**
     * Null or empty input returns 0. Otherwise it splits on ":" and combines the first two fields,
     * so "02:05" gives 2 * 60 + 5 = 125. A non-numeric field throws NumberFormatException.
     */
    private int convertToSeconds(String startTime) {
        //处理 “分钟:秒钟” 的情况
        if (startTime != null && !startTime.isEmpty()) {
            String[] parts = startTime.split(":");
            int minutes = Integer.parseInt(parts[0]);
            int seconds = Integer.parseInt(parts[1]);
            return minutes * 60 + seconds;
        }
        return 0;

    }

    @Override
    public int onCreate() {
        return R.layout.activity_clip_full;
    }

    @Override
    public void initData() {
        setPlayer();
    }

    @Override
    public void initView() {
        mDataBinding.ivClipStartPlay.setOnClickListener(this);
        mDataBinding.ivClipBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClipBack:
                finish();
                break;
            case R.id.ivClipStartPlay:
                // Posting only when switching from paused to playing keeps a single update chain
                // running.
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

        }

    }
    // 页面不可见时暂停播放
    @Override
    public void onStop() {
        super.onStop();
        mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_zt);
        mDataBinding.videoView.pause();
        stopTime();
    }

    private void setPlayer() {
        // startTime and stopTime use this Handler, so setPlayer has to run before either is
        // called.
        mHandler = new Handler();
        videoLength = MediaUtil.getDuration(videoPath);
        String formatTime = TimeUtil.getMmss(videoLength);
        // The maximum is in whole seconds, matching the seconds value the ticker sets as progress.
        mDataBinding.sbProgress.setMax(convertToSeconds(formatTime));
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
                mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_zt);
                // Resets the bar along with the label, since the stopped ticker will not update it
                // again.
                mDataBinding.sbProgress.setProgress(0);
                mp.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_bf);
        mDataBinding.videoView.start();
        startTime();
    }

    // 开始更新进度
    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    // 停止更新进度
    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }
}
