/*
 * Previews a video whose path the launching code puts in the static videoPath, lets the user apply
 * one of seven filters, and exports the filtered result. Picking a filter item resets videoPath to
 * the source kept in oldPath and hands it, with the filter string, to EpEditor in addFilter. On
 * success, FilterSuccessRunnable points videoPath and savePath at the output file and restarts
 * playback. A non-empty savePath means a filtered file exists, and isSave records whether it has
 * been copied to public storage through saveVideo, SaveVideoTask and ExportCallback. A 500 ms
 * handler loop keeps the current-time label in step with the player.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.VideoFilterAdapter;
import flc.ast.bean.MyVideoFilterBean;
import flc.ast.databinding.ActivityClipFilterBinding;

import java.util.ArrayList;
import java.util.List;

import jian.ping.zpcl.R;

import stark.common.basic.media.video.VideoFormat;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;

public class ClipFilterActivity extends BaseAc<ActivityClipFilterBinding> {

    private VideoFilterAdapter filterAdapter;
    private Handler mHandler;
    /**
     * Path that ClipFullActivity plays. initData sets it to the source, and only a successful
     * export moves it to the current videoPath, so full screen shows the last exported file or the
     * source. It is static so ExportCallback can set it.
     */
    public static String fullScreenPath = "";
    /**
     * Must be set before this page starts, because initData reads it. Afterwards it holds
     * whichever file is loaded in the player, either the source or the latest filter output.
     */
    public static String videoPath = "";
    private long videoLength;
    /**
     * Index of the selected filter item. It starts at 0 to match the "none" item that initData
     * creates already selected.
     */
    private int oldPosition = 0;
    /**
     * Untouched source path, kept so each filter is applied to the original file instead of
     * stacking on the previous output.
     */
    private String oldPath = "";

    private Dialog mySaveDialog;

    /**
     * Reposts itself every 500 ms until stopTime removes it, so the label updates twice a second
     * while it runs.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        public void run() {
            mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition()));

            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_clip_filter;
    }

    /**
     * Builds the unsaved-result prompt once. It is not cancelable, so it closes only through its
     * two buttons, whose clicks go to onClick. Its width is 85% of the screen, e.g. 1080 px gives
     * (int) 918.0 = 918 px.
     */
    private void SaveDialog() {
        mySaveDialog = new Dialog(mContext,R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_clip_save,null);
        mySaveDialog.setContentView(inflate);
        mySaveDialog.setCancelable(false);
        Window window = mySaveDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (metrics.widthPixels * 0.85);
        window.setAttributes(params);
        inflate.findViewById(R.id.ivSaveCancel).setOnClickListener(this);
        inflate.findViewById(R.id.ivSaveConfirm).setOnClickListener(this);
    }

    @Override
    public void initView() {
        mDataBinding.ivClipBack.setOnClickListener(this);
        mDataBinding.ivClipStartPlay.setOnClickListener(this);
        mDataBinding.ivFilterClose.setOnClickListener(this);
        mDataBinding.ivFilterFullScreen.setOnClickListener(this);
        mDataBinding.ivClipExport.setOnClickListener(this);
        mDataBinding.rvFilters.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        filterAdapter = new VideoFilterAdapter();
        mDataBinding.rvFilters.setAdapter(filterAdapter);
        filterAdapter.addChildClickViewIds(R.id.sllVideoAll);
        filterAdapter.setOnItemClickListener(this);
        filterAdapter.setOnItemChildClickListener(this);
        // Must run here so that mySaveDialog exists before any close click can show it.
        SaveDialog();
    }

    /**
     * savePath holds the filter output and is cleared by setPlayer, so empty means there is
     * nothing to save. isSave becomes true after an export and false again when new filter output
     * arrives.
     */
    String savePath = "";
    boolean isSave =false;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivFilterClose:
                // Leaves at once when there is no unexported filter result; otherwise the user is
                // asked first.
                if (isSave || savePath.isEmpty()) {
                    finish();
                } else {
                    mySaveDialog.show();
                }
                break;
            case R.id.ivFilterFullScreen:
                ClipFullActivity.videoPath = fullScreenPath;
                startActivity(ClipFullActivity.class);
                break;
            case R.id.ivClipStartPlay:
                // icon_zt goes with the paused state and icon_bf with the playing state, here, in
                // setPlayer and in the completion listener.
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
            case R.id.ivClipBack:
                finish();
                break;
            case R.id.ivSaveCancel:
                mySaveDialog.dismiss();
                break;
            case R.id.ivSaveConfirm:
                // Confirming with nothing processed only closes the prompt and shows a toast.
                if (savePath.isEmpty()) {
                    mySaveDialog.dismiss();
                    ToastUtils.showShort(R.string.NotBeenProcessed);
                    break;
                }
                if (!isSave) {
                    mySaveDialog.dismiss();
                    // Mode 0 comes from the prompt, so the page closes once the export finishes.
                    saveVideo(0);
                }
                break;
            case R.id.ivClipExport:
                if (savePath.isEmpty()) {
                    ToastUtils.showShort(R.string.NotBeenProcessed);
                    break;
                }
                // The export button uses mode 1 and stays on the page; exporting an already saved
                // result only repeats the saved toast.
                if (!isSave) {
                    saveVideo(1);
                } else {
                    ToastUtils.showShort(R.string.SavedToAlbum);
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.sllVideoAll) {
            // Clears the old item's flag before setting the new one, so only one item shows as
            // selected after the full refresh.
            filterAdapter.getItem(oldPosition).selected = false;
            oldPosition = position;
            filterAdapter.getItem(oldPosition).selected = true;
            filterAdapter.notifyDataSetChanged();
            String filter = filterAdapter.getItem(oldPosition).getFilter();
            // Restores the source, so the chosen filter, or none, applies to the unfiltered file.
            videoPath = oldPath;
            // The first item carries an empty filter, meaning "no filter": it replays the source
            // and clears savePath.
            if (TextUtils.isEmpty(filter)) {
                setPlayer();
            } else {
                addFilter(filter);
            }
        }
    }

    @Override
    public void initData() {
        // Both copies capture the launch path before any filter can change videoPath.
        fullScreenPath = videoPath;
        oldPath = videoPath;
        setPlayer();
        List<MyVideoFilterBean> mList = new ArrayList<>();
        // The "none" entry: an empty filter and name, created selected.
        mList.add(new MyVideoFilterBean("", "", R.drawable.aimg_wu, true));
        mList.add(new MyVideoFilterBean(getString(R.string.filter1), getString(R.string.name1), R.drawable.filter1, false));
        mList.add(new MyVideoFilterBean(getString(R.string.filter2), getString(R.string.name2), R.drawable.filter2, false));
        mList.add(new MyVideoFilterBean(getString(R.string.filter3), getString(R.string.name3), R.drawable.filter3, false));
        mList.add(new MyVideoFilterBean(getString(R.string.filter4), getString(R.string.name4), R.drawable.filter4, false));
        mList.add(new MyVideoFilterBean(getString(R.string.filter5), getString(R.string.name5), R.drawable.filter5, false));
        mList.add(new MyVideoFilterBean(getString(R.string.filter6), getString(R.string.name6), R.drawable.filter6, false));
        mList.add(new MyVideoFilterBean(getString(R.string.filter7), getString(R.string.name7), R.drawable.filter7, false));

        filterAdapter.setList(mList);
    }

    private void saveVideo(int mode) {//mode为0时导出完成后关闭页面
        showDialog(getString(R.string.ExportingInProgress));
        // After a 1000 ms delay, SaveVideoTask runs with this page and the mode; ExportCallback
        // reads both back from the task.
        new Handler().postDelayed(new SaveVideoTask(this, mode), 1000);
    }

    private void setPlayer() {
        // A fresh player for the source means no pending filter result.
        savePath = "";
        mHandler = new Handler();
        videoLength = MediaUtil.getDuration(videoPath);
        String videoLengthTime_mmss = TimeUtil.getMmss(videoLength);
        mDataBinding.tvCurrentTime.setText(getString(R.string.time1));
        mDataBinding.tvTotalTime.setText("/" + videoLengthTime_mmss);
        mDataBinding.videoView.setVideoPath(videoPath);
        // Seeking to 1 ms puts the player on the opening frame.
        mDataBinding.videoView.seekTo(1);
        // At the end of playback, the label and icon are reset and the player rewinds to 1 ms. The
        // ticker stops so the label stays at the start time.
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mDataBinding.tvCurrentTime.setText(getString(R.string.time1));
                mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_zt);
                mediaPlayer.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_bf);
        mDataBinding.videoView.start();
        startTime();

    }

    final void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    private void addFilter(String filterV) {
        //添加过滤器
        showDialog(getString(R.string.Conversion_progress));
        // videoPath is the source at this point, because onItemChildClick reset it just before
        // calling this method.
        EpVideo epVideo = new EpVideo(videoPath);  //传入需要编辑的视频
        epVideo.addFilter(filterV);    //设置过滤器

        final String outPath = FileUtil.generateFilePath("/myVideo", VideoFormat.MP4.getSuffix(), videoPath);
        // The listener receives this page and outPath. Its success and failure runnables close the
        // progress dialog opened above.
        EpEditor.exec(epVideo, new EpEditor.OutputOption(outPath), new FilterResultListener(ClipFilterActivity.this, outPath));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses when the page leaves the foreground and updates the icon and ticker, so they
        // match the paused player.
        mDataBinding.ivClipStartPlay.setImageResource(R.drawable.icon_zt);
        mDataBinding.videoView.pause();
        stopTime();
    }
}
