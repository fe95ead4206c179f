/*
 * Plays a video whose path is set in the static videoPath and lets the user type text in etText
 * that appears on tvWritingText, an overlay kept the same size as the video view; export renders
 * that overlay to a PNG and burns it into a new MP4. Playback works as in ClipStickersActivity: a
 * Runnable re-posts itself on mHandler every 500 ms to update tvTime and is started and stopped by
 * play/pause, completion and onStop. saveVideo copies etText into the overlay, captures it in the
 * background, then runs EpEditor with WritingExportListener, passing mode 0 from the save dialog
 * or 1 from the export button.
 */
package flc.ast.activity;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ImageUtils;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityClipWritingBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import jian.ping.zpcl.R;

import stark.common.basic.media.video.VideoFormat;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

public class ClipWritingActivity extends BaseAc<ActivityClipWritingBinding> {
    /**
     * Must hold the source path before initData runs; duration, playback and export all read it.
     */
    public static String videoPath = "";
    private Dialog mySaveDialog;
    /**
     * Set in onPrepared and 0 until then; used as the size at which the text PNG is drawn over the
     * video.
     */
    private int videoWidth;
    private int videoHeight;
    private long videoLength;
    /**
     * Created in setPlayer; startTime, stopTime and the progress Runnable dereference it, and
     * onStop calls stopTime, so setPlayer has to run first.
     */
    private Handler mHandler;
    //更新视频播放进度
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.tvTime.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition()));
            // Re-posting itself keeps the label updating twice a second until stopTime removes it.
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_zt);
        mDataBinding.videoView.pause();
        stopTime();
    }

    /**
     * Cleared by ivWritingShow; when true, close finishes at once and export only shows a toast.
     */
    boolean isSave = false;
    public String savePath = "";
    /**
     * Latest snapshot of etText, used only for the empty-text checks in export and show.
     */
    private String showText = "";

    /**
     * Built once from initView; it is not cancelable, and both buttons route to onClick as
     * ivSaveCancel and ivSaveConfirm. Its width is 85% of the screen, e.g. 720 px gives 612 px.
     */
    private void SaveDialog() {
        mySaveDialog = new Dialog(mContext, R.style.DialogStyle);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_clip_save, null);
        mySaveDialog.setContentView(dialogView);
        mySaveDialog.setCancelable(false);

        Window window = mySaveDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (dm.widthPixels * 0.85);
        window.setAttributes(params);
        TextView cancel = dialogView.findViewById(R.id.ivSaveCancel);
        TextView confirm = dialogView.findViewById(R.id.ivSaveConfirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    /**
     * Shows etText's text on tvWritingText and writes a PNG of it in the background, then overlays
     * it on the source video into a new MP4. Both files go under /myVideo.
     */
    private void saveVideo(int mode) {
        mDataBinding.tvWritingText.setText(mDataBinding.etText.getText().toString());
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            // Kept on the callback so the PNG path chosen in doBackground is still known in
            // accept.
            public String outputPath;

            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                //将字体View转为图片保存
                Bitmap bitmap = ImageUtils.view2Bitmap(mDataBinding.tvWritingText);
                outputPath = FileUtil.generateFilePath("/myVideo", ".png");
                emitter.onNext(ImageUtils.save(bitmap, outputPath, Bitmap.CompressFormat.PNG));
            }

            @Override
            public void accept(Boolean saved) {
                showDialog(getString(R.string.ExportingInProgress));
                //文字图片覆盖在视频左上角，尺寸与视频相同
                EpDraw epDraw = new EpDraw(outputPath, 0, 0, videoWidth, videoHeight, false);
                epDraw.setRotate(0);
                String absolutePath = FileUtil.generateFilePath("/myVideo", VideoFormat.MP4.getSuffix());
                EpVideo epVideo = new EpVideo(videoPath);
                epVideo.addDraw(epDraw);
                EpEditor.exec(epVideo, new EpEditor.OutputOption(absolutePath), new WritingExportListener(ClipWritingActivity.this, mode, absolutePath));
            }
        });
    }

    /**
     * Shows time1 and "/" plus the mm:ss duration, loads the video, seeks to 1 ms for the first
     * frame, then starts playing with the playing icon and tick loop.
     */
    private void setPlayer() {
        mHandler = new Handler();
        videoLength = MediaUtil.getDuration(videoPath);
        String time = TimeUtil.getMmss(videoLength);
        mDataBinding.tvTime.setText(getString(R.string.time1));
        mDataBinding.tvTotalTime.setText("/" + time);
        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the label resets, the player rewinds to 1 ms and the tick loop
                // stops with the paused icon shown.
                mDataBinding.tvTime.setText(getString(R.string.time1));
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
     * The layout listener keeps tvWritingText the same size as the video view, so the captured
     * text bitmap lines up with the preview; onPrepared records the real video size used when
     * drawing that bitmap.
     */
    private void setWriting() {
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
            }
        });
        mDataBinding.videoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDataBinding.tvWritingText.getLayoutParams();
                // Example: a view from left 0 to right 720 and top 200 to bottom 605 sizes the
                // overlay to 720 x 405.
                layoutParams.width = right - left;
                layoutParams.height = bottom - top;
                mDataBinding.tvWritingText.setLayoutParams(layoutParams);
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
    public int onCreate() {
        return R.layout.activity_clip_writing;
    }

    @Override
    public void initView() {
        // Buttons report to this activity's onClick; the save dialog is built here so it exists
        // before close or confirm is tapped.
        mDataBinding.ivWritingShow.setOnClickListener(this);
        mDataBinding.ivClipBack.setOnClickListener(this);
        mDataBinding.ivClipStartPlay.setOnClickListener(this);
        mDataBinding.ivClipExport.setOnClickListener(this);
        mDataBinding.ivClipFullScreen.setOnClickListener(this);
        mDataBinding.ivWritingClose.setOnClickListener(this);
        SaveDialog();
    }

    @Override
    public void initData() {
        // setPlayer runs first so mHandler exists; the overlay then starts with whatever text
        // etText already holds.
        setPlayer();
        setWriting();
        savePath = videoPath;
        mDataBinding.tvWritingText.setText(mDataBinding.etText.getText().toString());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivWritingClose:
                // Unlike the sticker screen, close does not check for content: any unsaved state
                // opens the dialog.
                if (isSave) {
                    finish();
                } else {
                    mySaveDialog.show();
                }
                break;
            case R.id.ivClipBack:
                finish();
                break;
            case R.id.ivClipStartPlay:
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
            case R.id.ivSaveCancel:
                mySaveDialog.dismiss();
                break;
            case R.id.ivSaveConfirm:
                // Unlike export, confirm does not check etText. It snapshots whatever etText holds.
                if (!isSave) {
                    // Mode 0 marks an export started from the save dialog.
                    mySaveDialog.dismiss();
                    saveVideo(0);
                }
                break;
            case R.id.ivClipExport:
                //未导出则合成视频，已导出则提示已保存到相册
                showText = mDataBinding.etText.getText().toString();
                // Empty text stops export with a toast, returning before any capture or encode.
                if (TextUtils.isEmpty(showText)) {
                    ToastUtils.showShort(R.string.enter_text);
                    return;
                }
                // Already saved: only a toast, no second encode.
                if (isSave) {
                    ToastUtils.showShort(R.string.SavedToAlbum);
                } else {
                    saveVideo(1);
                }
                break;
            case R.id.ivClipFullScreen:
                // The full-screen activity reads its source from its own static field, so it is
                // set just before starting it.
                ClipFullActivity.videoPath = savePath;
                startActivity(ClipFullActivity.class);
                break;
            case R.id.ivWritingShow:
                showText = mDataBinding.etText.getText().toString();
                // Show marks the work unsaved and copies the text even when it is empty; the empty
                // check after it only adds a toast, so the overlay is already cleared.
                isSave = false;
                mDataBinding.tvWritingText.setText(mDataBinding.etText.getText().toString());
                if (TextUtils.isEmpty(showText)) {
                    ToastUtils.showShort(R.string.enter_text);
                    return;
                }
                break;
        }
    }
}
