/*
 * Lets the user pick one item from the device media list, shown in a three-column grid, and hands
 * its path to ClipActivity. initData asks for the image/video permission, and once it is granted
 * getData loads the list off the main thread with MediaLoader.loadMedia(mContext, 2) and fills
 * videoAdapter. onResume repeats the load whenever the permission is already held. Tapping an
 * item's llVideoAll view moves the checked mark and stores the item's path in videoPath, which the
 * finish button then passes on.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.picselect.entity.SelectMediaEntity;
import com.valtaza.picselect.utils.MediaLoader;

import flc.ast.BaseAc;
import flc.ast.adapter.VideoAdapter;
import flc.ast.databinding.ActivitySelectVideoBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import jian.ping.zpcl.R;

import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class SelectVideoActivity extends BaseAc<ActivitySelectVideoBinding> {

    /**
     * Index of the item currently shown as checked. It starts at 0, so the first tap unchecks item
     * 0 even if nothing was selected yet, which changes nothing visible.
     */
    private int pos = 0;

    private VideoAdapter videoAdapter;
    /**
     * An empty string means no selection yet, and the finish button refuses to continue while it
     * stays empty.
     */
    private String videoPath = "";

    /**
     * Each load replaces the adapter's whole list with fresh entities from the loader, while pos
     * and videoPath keep their old values.
     */
    private void getData() {
        // 后台加载视频数据
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {

            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> e) {
                e.onNext(MediaLoader.loadMedia(mContext, 2));
            }

            @Override
            public void accept(List<SelectMediaEntity> selectMediaEntities) {
                // An empty result leaves whatever list is already shown untouched instead of
                // clearing it.
                if (selectMediaEntities.size() > 0) {
                    videoAdapter.setList(selectMediaEntities);
                }
            }
        });
    }

    /**
     * Called from initData and again from the finish button when the permission is missing, so a
     * user who refused can be asked a second time.
     */
    private void getPermission() {
        // 请求媒体权限，获得后加载视频
        StkPermissionHelper.permission(StkPermissionHelper.ACCESS_IMAGE_VIDEO)
            .reqPermissionDesc(getString(R.string.Obtain_storage_permissions))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    getData();
                }
            }).request();
    }

    @Override
    public void initData() {
        getPermission();
    }

    @Override
    public void initView() {
        // 设置点击监听者
        mDataBinding.ivSelBack.setOnClickListener(this);
        mDataBinding.ivSelFinish.setOnClickListener(this);

        // 设置列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mDataBinding.rvSelVideo.setLayoutManager(gridLayoutManager);
        videoAdapter = new VideoAdapter();
        mDataBinding.rvSelVideo.setAdapter(videoAdapter);
        // The child view id must be registered here, or onItemChildClick is never called for taps
        // on llVideoAll.
        videoAdapter.addChildClickViewIds(R.id.llVideoAll);
        videoAdapter.setOnItemClickListener(this);
        videoAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivSelBack) {
            finish();
        } else if (id == R.id.ivSelFinish) {
            // 没有权限就去请求权限，有权限就裁剪视频
            if (StkPermissionHelper.hasGrantMediaImgVideoPermission()) {
                if (!videoPath.isEmpty()) {
                    // The path is handed over through the static field ClipActivity.videoPath
                    // rather than an intent extra, so it has to be assigned before the activity is
                    // started.
                    ClipActivity.videoPath = videoPath;
                    startActivity(ClipActivity.class);
                } else {
                    ToastUtils.showShort(R.string.select_video);
                }
            } else {
                getPermission();
            }
        }
    }

    /**
     * Unchecks the old item before checking the new one, so at most one item is marked. For
     * example, with pos 0 and a tap on item 3, item 0 is cleared, pos becomes 3, videoPath takes
     * item 3's path and item 3 is checked. Tapping the same item again clears and re-checks it, so
     * it stays selected.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.llVideoAll) {
            // 取消之前选择的
            videoAdapter.getItem(pos).setChecked(false);
            videoAdapter.notifyItemChanged(pos);
            // 选择新加入的并获取视频路径
            pos = position;
            videoPath = videoAdapter.getItem(position).getPath();
            videoAdapter.getItem(position).setChecked(true);
            videoAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen comes to the foreground with the permission held, so media
        // added in the meantime appears.
        if (StkPermissionHelper.hasGrantMediaImgVideoPermission()) {
            getData();
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_select_video;
    }
}
