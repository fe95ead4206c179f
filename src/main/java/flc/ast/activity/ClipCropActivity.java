/*
 * Lets the user crop the video at the shared static path to one of several frame ratios, or rotate
 * or mirror it, previewing each result in a VideoView with a play/pause button and a time label.
 * Each cut or rotate passes the current videoPath to VideoEditHelper.editor and, on success,
 * replaces videoPath with the output, so edits stack on one another. Choosing the first ratio
 * option returns to the path the screen opened with. The isCut, isRotate and isSave flags decide
 * whether export is allowed and whether leaving asks to save first. Export hands off to ExportTask
 * after a one-second delay.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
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
import flc.ast.databinding.ActivityClipCropBinding;
import flc.ast.utils.MyCutView;

import jian.ping.zpcl.R;

import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;

public class ClipCropActivity extends BaseAc<ActivityClipCropBinding> {

    /**
     * Static so that other classes can read it: initData reads the incoming path from here, each
     * edit overwrites it with its output path, and SaveCopyCallback copies the file it names to
     * public storage.
     */
    public static String videoPath = "";
    /**
     * Path the screen started with; the first ratio option restores videoPath to it, which drops
     * all edits.
     */
    public String oldPath = "";
    // 保存的路径
    public String savePath = "";
    private long videoLength;
    private Handler mHandler;
    /**
     * Shows the player position as mm:ss and reposts itself every 500 ms on mHandler, so it keeps
     * ticking until stopTime removes it.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition()));
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * Source video size in pixels, filled by onPrepared and -1 until the player has prepared;
     * getCropValueInfo scales the on-screen selection by these.
     */
    public int mVideoOriWidth = -1, mVideoOriHeight = -1;

    private Dialog mySaveDialog;

    @Override
    public int onCreate() {
        return R.layout.activity_clip_crop;
    }

    /**
     * isSave is set once the current result has been copied out, and any new edit clears it;
     * isRotate and isCut record that an unsaved edit exists. Close and export both branch on these
     * three flags.
     */
    boolean isSave = false;
    boolean isRotate = false;
    boolean isCut = false;


    /**
     * Builds the leave-without-saving dialog once, and the close button shows it. It is not
     * cancelable, so only its two buttons dismiss it, and both are routed to onClick.
     */
    private void SaveDialog() {
        mySaveDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_clip_save, null);
        mySaveDialog.setContentView(inflate);
        mySaveDialog.setCancelable(false);
        Window window = mySaveDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams p = window.getAttributes();  // 获取对话框当前的参数
        // The dialog is 85% of the screen width; for example, a screen 1080 px wide gives 918.
        p.width = (int) (d.widthPixels * 0.85); // 宽度
        window.setAttributes(p);
        inflate.findViewById(R.id.ivSaveCancel).setOnClickListener(this);
        inflate.findViewById(R.id.ivSaveConfirm).setOnClickListener(this);
    }


    @Override
    public void initData() {
        // Both start as the incoming path: savePath is what full-screen plays, and oldPath is the
        // reset target.
        savePath = oldPath = videoPath;
        setPlayer();
        // Each time the video view is laid out, its edges are copied into the cut view, so the
        // selection rectangle is recomputed and redrawn against the current video area.
        mDataBinding.videoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                MyCutView cutView = mDataBinding.cutView;
                float videoLeft = mDataBinding.videoView.getLeft();
                float videoTop = mDataBinding.videoView.getTop();
                float videoRight = mDataBinding.videoView.getRight() - mDataBinding.videoView.getWidth();
                float videoBottom = mDataBinding.videoView.getBottom() - mDataBinding.videoView.getHeight();
                cutView.videoLeft = videoLeft;
                cutView.videoTop = videoTop;
                cutView.videoRight = videoRight;
                cutView.videoBottom = videoBottom;
                cutView.updateCutRect();
                cutView.invalidate();
            }
        });
    }

    @Override
    public void initView() {
        mDataBinding.ivClipBack.setOnClickListener(this);
        mDataBinding.ivClipStartPlay.setOnClickListener(this);
        mDataBinding.ivClipFullScreen.setOnClickListener(this);
        mDataBinding.ivClipExport.setOnClickListener(this);
        mDataBinding.ivCropClose.setOnClickListener(this);
        mDataBinding.slClipRotate.setOnClickListener(this);
        mDataBinding.slClipCut.setOnClickListener(this);

        mDataBinding.ivClipStartPlay.setOnClickListener(this);
        mDataBinding.tvLeft.setOnClickListener(this);
        mDataBinding.tvRight.setOnClickListener(this);
        mDataBinding.tvHorizontal.setOnClickListener(this);
        mDataBinding.tvVertical.setOnClickListener(this);

        mDataBinding.sllCut0.setOnClickListener(this);
        mDataBinding.sllCut1.setOnClickListener(this);
        mDataBinding.sllCut2.setOnClickListener(this);
        mDataBinding.sllCut3.setOnClickListener(this);
        mDataBinding.sllCut4.setOnClickListener(this);
        mDataBinding.sllCut5.setOnClickListener(this);

        // The dialog must exist before any click can reach ivCropClose.
        SaveDialog();
        // Records the decoded video size each time a source is prepared, including after every
        // edit swaps the path.
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mVideoOriWidth = mediaPlayer.getVideoWidth();
                mVideoOriHeight = mediaPlayer.getVideoHeight();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCropClose:
                // Leaves directly when the result is already saved or nothing was edited;
                // otherwise it asks whether to save first.
                if (isSave || (!isRotate && !isCut)) {
                    finish();
                } else {
                    mySaveDialog.show();
                }
                break;
            case R.id.ivClipExport:
                if (isSave) {
                    ToastUtils.showShort(R.string.SavedToAlbum);
                    return;
                }
                if (!isRotate && !isCut) {
                    ToastUtils.showShort(R.string.NotBeenProcessed);
                    return;
                }
                // Mode 1 keeps the screen open after export.
                saveVideo(1);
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
            case R.id.ivClipFullScreen:
                // Plays the last saved result, or the original if nothing has been saved yet.
                ClipFullActivity.videoPath = savePath;
                startActivity(ClipFullActivity.class);
                break;
            case R.id.ivSaveCancel:
                mySaveDialog.dismiss();
                break;
            case R.id.ivSaveConfirm:
                //保存
                if (!isRotate && !isCut) {
                    ToastUtils.showShort(R.string.NotBeenProcessed);
                    return;
                }
                mySaveDialog.dismiss();
                // Mode 0: SaveCopyCallback finishes the activity once the copy is done, completing
                // the close the user began.
                saveVideo(0);
                break;
            // 裁剪
            case R.id.slClipCut:
                // Only one tab and its options panel are visible at a time.
                clearTabs();
                mDataBinding.tvClipCut.setTextColor(Color.parseColor("#5337FE"));
                mDataBinding.ivClipCutIndicator.setVisibility(View.VISIBLE);
                mDataBinding.cutOptionsLayout.setVisibility(View.VISIBLE);
                break;
            // 旋转
            case R.id.slClipRotate:
                clearTabs();
                mDataBinding.tvClipRotate.setTextColor(Color.parseColor("#5337FE"));
                mDataBinding.ivClipRotateIndicator.setVisibility(View.VISIBLE);
                mDataBinding.rotateOptionsLayout.setVisibility(View.VISIBLE);
                break;

            //裁剪比例
            case R.id.sllCut0:
                // The first ratio means no crop. Both highlight groups are cleared, edits are
                // dropped by going back to oldPath, and all flags are reset, so close and export
                // behave as for an untouched video.
                clearCut();
                clearRotate();
                mDataBinding.sllCut0.setBackgroundResource(R.drawable.shape_bk_gay8);
                mDataBinding.tvCut0.setTextColor(Color.parseColor("#333333"));
                mDataBinding.cutView.setBili(0);
                //恢复正常画面
                videoPath = oldPath;
                isCut = false;
                isRotate = false;
                isSave = false;
                setPlayer();
                break;
            case R.id.sllCut1:
                clearCut();
                mDataBinding.sllCut1.setBackgroundResource(R.drawable.shape_bk_gay8);
                mDataBinding.tvCut1.setTextColor(Color.parseColor("#333333"));
                // setBili runs first because cutVideo reads the cut view's current selection.
                mDataBinding.cutView.setBili(1);
                cutVideo();
                break;
            case R.id.sllCut2:
                clearCut();
                mDataBinding.sllCut2.setBackgroundResource(R.drawable.shape_bk_gay8);
                mDataBinding.tvCut2.setTextColor(Color.parseColor("#333333"));
                mDataBinding.cutView.setBili(2);
                cutVideo();
                break;
            case R.id.sllCut3:
                clearCut();
                mDataBinding.sllCut3.setBackgroundResource(R.drawable.shape_bk_gay8);
                mDataBinding.tvCut3.setTextColor(Color.parseColor("#333333"));
                mDataBinding.cutView.setBili(3);
                cutVideo();
                break;
            case R.id.sllCut4:
                clearCut();
                mDataBinding.sllCut4.setBackgroundResource(R.drawable.shape_bk_gay8);
                mDataBinding.tvCut4.setTextColor(Color.parseColor("#333333"));
                mDataBinding.cutView.setBili(4);
                cutVideo();
                break;
            case R.id.sllCut5:
                clearCut();
                mDataBinding.sllCut5.setBackgroundResource(R.drawable.shape_bk_gay8);
                mDataBinding.tvCut5.setTextColor(Color.parseColor("#333333"));
                mDataBinding.cutView.setBili(5);
                cutVideo();
                break;


            //左转
            case R.id.tvLeft:
                clearRotate();
                mDataBinding.tvLeft.setBackgroundResource(R.drawable.shape_bk_8gay);
                mDataBinding.tvLeftText.setTextColor(Color.parseColor("#333333"));
                // Left passes 90, Right 270 and Vertical 180, each with no mirror; Horizontal
                // passes 0 with mirror set. Each applies to the already edited videoPath, so
                // rotations accumulate.
                startRotate(90, false);
                break;
            //右转
            case R.id.tvRight:
                clearRotate();
                mDataBinding.tvRight.setBackgroundResource(R.drawable.shape_bk_8gay);
                mDataBinding.tvRightText.setTextColor(Color.parseColor("#333333"));
                startRotate(270, false);
                break;
            //水平转
            case R.id.tvHorizontal:
                clearRotate();
                mDataBinding.tvHorizontal.setBackgroundResource(R.drawable.shape_bk_8gay);
                mDataBinding.tvHorizontalText.setTextColor(Color.parseColor("#333333"));
                startRotate(0, true);
                break;
            //垂直转
            case R.id.tvVertical:
                clearRotate();
                mDataBinding.tvVertical.setBackgroundResource(R.drawable.shape_bk_8gay);
                mDataBinding.tvVerticalText.setTextColor(Color.parseColor("#333333"));
                startRotate(180, false);
                break;
            case R.id.ivClipBack:
                finish();
                break;
        }
    }


    /**
     * Puts every ratio option back to no background and #333333 at alpha 0x75, the unselected
     * look; the caller then highlights one.
     */
    private void clearCut() {
        mDataBinding.sllCut0.setBackground(null);
        mDataBinding.tvCut0.setTextColor(Color.parseColor("#75333333"));
        mDataBinding.sllCut1.setBackground(null);
        mDataBinding.tvCut1.setTextColor(Color.parseColor("#75333333"));
        mDataBinding.sllCut2.setBackground(null);
        mDataBinding.tvCut2.setTextColor(Color.parseColor("#75333333"));
        mDataBinding.sllCut3.setBackground(null);
        mDataBinding.tvCut3.setTextColor(Color.parseColor("#75333333"));
        mDataBinding.sllCut4.setBackground(null);
        mDataBinding.tvCut4.setTextColor(Color.parseColor("#75333333"));
        mDataBinding.sllCut5.setBackground(null);
        mDataBinding.tvCut5.setTextColor(Color.parseColor("#75333333"));
    }

    /**
     * Same unselected look for the four rotation options.
     */
    private void clearRotate() {
        mDataBinding.tvLeft.setBackground(null);
        mDataBinding.tvLeftText.setTextColor(Color.parseColor("#75333333"));
        mDataBinding.tvRight.setBackground(null);
        mDataBinding.tvRightText.setTextColor(Color.parseColor("#75333333"));
        mDataBinding.tvHorizontal.setBackground(null);
        mDataBinding.tvHorizontalText.setTextColor(Color.parseColor("#75333333"));
        mDataBinding.tvVertical.setBackground(null);
        mDataBinding.tvVerticalText.setTextColor(Color.parseColor("#75333333"));
    }


    /**
     * 重置裁剪与旋转选项卡
     */
    public void clearTabs() {
        mDataBinding.tvClipCut.setTextColor(Color.parseColor("#666666"));
        mDataBinding.ivClipCutIndicator.setVisibility(View.INVISIBLE);
        mDataBinding.tvClipRotate.setTextColor(Color.parseColor("#666666"));
        mDataBinding.ivClipRotateIndicator.setVisibility(View.INVISIBLE);
        mDataBinding.cutOptionsLayout.setVisibility(View.GONE);
        mDataBinding.rotateOptionsLayout.setVisibility(View.GONE);
    }


    /**
     * 裁剪
     */

    private void cutVideo() {
        // The loading dialog stays until either callback dismisses it.
        showDialog(getString(R.string.loading));
        //获取坐标信息
        Rect cropValueInfo = getCropValueInfo();
        // The Rect carries width and height in right and bottom, and the start x and y in left and
        // top, matching the argument order used here.
        VideoEditHelper.editor.cropVideo(videoPath, cropValueInfo.right, cropValueInfo.bottom, cropValueInfo.left, cropValueInfo.top, new IEditListener() {
            @Override
            public void onSuccess(String outputVideoPath) {
                dismissDialog();
                //更新播放地址
                videoPath = outputVideoPath;
                // Marks an unsaved edit and restarts playback on the cropped output from its first
                // frame.
                isCut = true;
                isSave = false;
                mDataBinding.videoView.setVideoPath(videoPath);
                mDataBinding.videoView.seekTo(1);
                mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_bf);
                mDataBinding.videoView.start();
                startTime();
            }

            @Override
            public void onError(String message) {
                dismissDialog();
                // On failure, videoPath and the flags stay unchanged.
                ToastUtils.showShort(R.string.NotCut);
            }

            @Override
            public void onProgress(int progress) {
                //缺省
            }
        });
    }

    /**
     * Maps the selection from cut-view pixels to video pixels by taking each coordinate as a
     * fraction of the cut rect size. For example, a 500×400 rect with selection (100,50)-(400,350)
     * on a 1000×800 video gives start 200,100 and size 600×600. The start goes in left/top and the
     * size in right/bottom, not a right and bottom edge.
     */
    private Rect getCropValueInfo() {
        MyCutView cutView = mDataBinding.cutView;
        float[] cutArr = cutView.getCutArr();
        float startX = cutArr[0];
        float startY = cutArr[1];
        float endX = cutArr[2];
        float endY = cutArr[3];

        int width = cutView.getRectWidth();
        int height = cutView.getRectHeight();

        // Casting to int truncates, so sizes and offsets round down.
        int cropW = (int) ((endX / width - startX / width) * mVideoOriWidth);
        int cropH = (int) ((endY / height - startY / height) * mVideoOriHeight);

        int cropStartX = (int) (startX / width * mVideoOriWidth);
        int cropStartY = (int) (startY / height * mVideoOriHeight);

        return new Rect(cropStartX, cropStartY, cropW, cropH);
    }


    /**
     * 导出保存到相册
     */
    private void saveVideo(int mode) {
        // SaveCopyCallback.accept dismisses this dialog.
        showDialog(getString(R.string.ExportingInProgress));
        // Mode 0 comes from the save-dialog confirm and mode 1 from export; the task runs one
        // second later.
        new Handler().postDelayed(new ExportTask(this, mode), 1000);
    }

    /**
     * 初始化播放器
     */
    private void setPlayer() {
        // Called from initData and on reset. It creates a fresh Handler for the timer, reloads the
        // duration, labels and source from videoPath, then starts playback.
        mHandler = new Handler();
        videoLength = MediaUtil.getDuration(videoPath);
        String mmssTime = TimeUtil.getMmss(videoLength);
        mDataBinding.tvCurrentTime.setText(getString(R.string.time1));
        mDataBinding.tvTotalTime.setText("/" + mmssTime);
        mDataBinding.videoView.setVideoPath(videoPath);
        mDataBinding.videoView.seekTo(1);
        // At the end of playback, rewinds to the first frame, shows the stopped icon and time, and
        // stops the ticker.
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
     * 旋转视频
     */
    private void startRotate(int angle, boolean mirror) {
        showDialog(getString(R.string.loading));
        VideoEditHelper.editor.rotateVideo(videoPath, angle, mirror, new IEditListener() {
            @Override
            public void onSuccess(String outputVideoPath) {
                dismissDialog();
                //更新播放地址
                videoPath = outputVideoPath;
                isRotate = true;
                isSave = false;
                mDataBinding.videoView.setVideoPath(videoPath);
                mDataBinding.videoView.seekTo(1);
                mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_bf);
                mDataBinding.videoView.start();
                startTime();
            }

            @Override
            public void onError(String message) {
                dismissDialog();
                ToastUtils.showShort(R.string.NotRotation);
            }

            @Override
            public void onProgress(int progress) {
                //缺省
            }
        });
    }

    /**
     * 开始计时
     */
    private void startTime() {
        // Posts immediately, so the label updates now and then every 500 ms.
        mHandler.post(mTaskUpdateTime);
    }


    /**
     * 停止计时
     */
    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onStop() {
        super.onStop();
        mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_zt);
        mDataBinding.videoView.pause();
        stopTime();
    }

}
