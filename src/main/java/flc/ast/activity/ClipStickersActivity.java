/*
 * Plays a video whose path is set in the static videoPath, lets the user place bitmap stickers
 * from a five-column grid onto an overlay view sized to the video view, and burns that overlay
 * into a new MP4. While playing, a Runnable re-posts itself on mHandler every 500 ms to write the
 * current position into tvTime; startTime and stopTime add and remove that same Runnable, so
 * setPlayer must create mHandler before either runs. Export goes through saveVideo: the overlay is
 * rendered to a PNG on a background thread, then EpEditor composites it over the source video and
 * hands the result to StickerExportListener with a mode and the output path. isSave decides
 * whether closing asks to save and whether export encodes again.
 */
package flc.ast.activity;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.VideoStickerAdapter;
import flc.ast.databinding.ActivityClipStickersBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import jian.ping.zpcl.R;

import stark.common.basic.media.video.VideoFormat;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

public class ClipStickersActivity extends BaseAc<ActivityClipStickersBinding> {
    /**
     * Static, so it must hold the source path before initData runs; duration, playback and both
     * export steps read it, and initData copies it into savePath.
     */
    public static String videoPath = "";
    private VideoStickerAdapter stickerAdapter;
    private Dialog mySaveDialog;
    /**
     * Filled from the MediaPlayer in onPrepared and 0 until then; saveVideo uses them as the size
     * at which the overlay PNG is drawn onto the video.
     */
    private int videoWidth;
    private int videoHeight;
    private long videoLength;
    /**
     * Created in setPlayer; startTime, stopTime (also called from onStop) and the progress
     * Runnable all dereference it, so none of them may run before setPlayer.
     */
    private Handler mHandler;
    //更新视频播放进度
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.tvTime.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition()));
            // Re-posting itself keeps the label ticking twice a second until stopTime removes the
            // pending callback.
            mHandler.postDelayed(this, 500);
        }
    };
    /**
     * Cleared whenever the overlay is tapped or a sticker is added, so an edited overlay is again
     * treated as unsaved.
     */
    boolean isSave = false;
    /**
     * Passed to the full-screen player; initData sets it to videoPath.
     */
    public String savePath = "";

    @Override
    public void onStop() {
        // Pausing and removing the tick loop keeps the Runnable from firing while the activity is
        // hidden; the paused icon is restored so the next tap on ivClipStartPlay resumes playback.
        super.onStop();
        mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_zt);
        mDataBinding.videoView.pause();
        stopTime();
    }

    /**
     * Builds the leave-confirmation dialog once from initView; it is not cancelable, so it closes
     * only through its two buttons, which both route to this activity's onClick as ivSaveCancel
     * and ivSaveConfirm.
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
        // Dialog width is 85% of the screen width, truncated: a 1080 px wide screen gives 918 px.
        params.width = (int) (dm.widthPixels * 0.85);
        window.setAttributes(params);
        TextView cancel = dialogView.findViewById(R.id.ivSaveCancel);
        TextView confirm = dialogView.findViewById(R.id.ivSaveConfirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    /**
     * Captures ivStickerView as a PNG under /image in the background, then in accept starts the
     * EpEditor job that writes a new MP4 under /myVideo. mode is not read here; it is passed
     * unchanged to StickerExportListener, with 0 coming from the save dialog and 1 from the export
     * button.
     */
    private void saveVideo(int mode) {
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            // Kept as a field of the callback so the path chosen in doBackground is still known in
            // accept.
            public String outputPath;

            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                Bitmap bitmap = ImageUtils.view2Bitmap(mDataBinding.ivStickerView);
                outputPath = FileUtil.generateFilePath("/image", ".png");
                emitter.onNext(ImageUtils.save(bitmap, outputPath, Bitmap.CompressFormat.PNG));
            }

            @Override
            public void accept(Boolean saved) {
                showDialog(getString(R.string.ExportingInProgress));
                //贴纸图片覆盖在视频左上角，尺寸与视频相同
                EpDraw epDraw = new EpDraw(outputPath, 0, 0, videoWidth, videoHeight, false);
                epDraw.setRotate(0);
                String absolutePath = FileUtil.generateFilePath("/myVideo", VideoFormat.MP4.getSuffix());
                EpVideo epVideo = new EpVideo(videoPath);
                epVideo.addDraw(epDraw);
                EpEditor.exec(epVideo, new EpEditor.OutputOption(absolutePath), new StickerExportListener(ClipStickersActivity.this, mode, absolutePath));
            }
        });
    }

    /**
     * Shows time1 as the elapsed label and "/" plus the mm:ss duration as the total, loads the
     * video, seeks to 1 ms to show the first frame, then starts playback at once with the playing
     * icon and the tick loop.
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
                // stops, leaving the paused icon so the next tap starts from the beginning.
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
     * The layout listener keeps the overlay the same pixel size as the video view, so the bitmap
     * captured from it matches the view; the prepared listener records the real video size that
     * saveVideo draws that bitmap at.
     */
    private void setSticker() {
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
                //获取图片编辑器当前大小
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDataBinding.ivStickerView.getLayoutParams();
                // Example: a video view laid out from left 0 to right 1080 and from top 300 to
                // bottom 908 gives the overlay 1080 x 608.
                layoutParams.width = right - left;
                layoutParams.height = bottom - top;
                //更新图片编辑器的大小
                mDataBinding.ivStickerView.setLayoutParams(layoutParams);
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
        return R.layout.activity_clip_stickers;
    }

    @Override
    public void initView() {
        // Every button and the sticker grid report to this activity's onClick and
        // onItemClickCallback; the save dialog is built here so it exists before ivStickersClose
        // or ivSaveConfirm can be handled.
        mDataBinding.ivClipBack.setOnClickListener(this);
        mDataBinding.ivClipStartPlay.setOnClickListener(this);
        mDataBinding.ivStickersClose.setOnClickListener(this);
        mDataBinding.ivClipExport.setOnClickListener(this);
        mDataBinding.ivClipFullScreen.setOnClickListener(this);
        mDataBinding.ivStickerView.setOnClickListener(this);
        mDataBinding.rvStickers.setLayoutManager(new GridLayoutManager(mContext, 5));
        stickerAdapter = new VideoStickerAdapter();
        mDataBinding.rvStickers.setAdapter(stickerAdapter);
        stickerAdapter.setOnItemClickListener(this);
        SaveDialog();
    }

    @Override
    public void initData() {
        // The ten drawable ids are the adapter's items, and onItemClickCallback decodes the id at
        // the tapped position.
        savePath = videoPath;
        setPlayer();
        setSticker();
        List<Integer> stickerList = new ArrayList<>();
        stickerList.add(R.drawable.iv_tz1);
        stickerList.add(R.drawable.iv_tz2);
        stickerList.add(R.drawable.iv_tz3);
        stickerList.add(R.drawable.iv_tz4);
        stickerList.add(R.drawable.iv_tz5);
        stickerList.add(R.drawable.iv_tz6);
        stickerList.add(R.drawable.iv_tz7);
        stickerList.add(R.drawable.iv_tz8);
        stickerList.add(R.drawable.iv_tz9);
        stickerList.add(R.drawable.iv_tz0);
        stickerAdapter.setList(stickerList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClipBack:
                finish();
                break;
            case R.id.ivStickerView:
                // Tapping the overlay counts as an edit, so the next close prompts again and
                // export encodes again.
                isSave = false;
                break;
            case R.id.ivStickersClose:
                // Close leaves directly when the work is already saved or no sticker was placed;
                // otherwise the dialog asks whether to save first.
                if (isSave || mDataBinding.ivStickerView.stickers == null || mDataBinding.ivStickerView.stickers.isEmpty()) {
                    finish();
                } else {
                    mySaveDialog.show();
                }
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
                boolean isOpenStickerView = false;
                // Saving needs a non-null, non-empty stickers list. Otherwise a toast is shown and the dialog
                // closes without exporting.
                if (mDataBinding.ivStickerView.stickers != null && mDataBinding.ivStickerView.stickers.size() > 0) {
                    isOpenStickerView = true;
                }
                if (isOpenStickerView) {
                    if (!isSave) {
                        //隐藏操作图标
                        mDataBinding.ivStickerView.setShowHelpToolFlag(false);
                        // The 500 ms delay gives the overlay time to redraw without its helper
                        // icons before view2Bitmap captures it in saveVideo.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mySaveDialog.dismiss();
                                // Mode 0 marks an export started from the save dialog.
                                saveVideo(0);
                            }
                        }, 500);
                    }
                } else {
                    ToastUtils.showShort(R.string.NotBeenProcessed);
                    mySaveDialog.dismiss();
                }
                break;
            case R.id.ivClipExport:
                boolean isSticker = false;
                if (mDataBinding.ivStickerView.stickers != null && mDataBinding.ivStickerView.stickers.size() > 0) {
                    isSticker = true;
                }
                if (isSticker) {
                    // Already saved: only a toast is shown and no second encode starts.
                    if (isSave) {
                        ToastUtils.showShort(R.string.SavedToAlbum);
                    } else {
                        //隐藏操作图标
                        mDataBinding.ivStickerView.setShowHelpToolFlag(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Mode 1 marks an export started from the export button.
                                saveVideo(1);
                            }
                        }, 500);
                    }
                } else {
                    ToastUtils.showShort(R.string.NotBeenProcessed);
                }
                break;
            case R.id.ivClipFullScreen:
                // The full-screen activity reads its source from its own static field, so it is
                // set just before starting it.
                ClipFullActivity.videoPath = savePath;
                startActivity(ClipFullActivity.class);
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Any new sticker marks the work unsaved; position indexes the id list from initData, so
        // position 0 decodes iv_tz1 and position 9 decodes iv_tz0.
        isSave = false;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), stickerAdapter.getItem(position));
        mDataBinding.ivStickerView.addSticker(bitmap);
    }
}
