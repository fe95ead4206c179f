/*
 * Lets the user pick one image from the device's media and opens ImageColorActivity with its path.
 * initData requests the image/video permission, and the grant callback loads media through
 * MediaLoader in the background. onResume reloads whenever the permission is already held. The
 * checked card is tracked by pos and its path by picPath, and the finish button needs a non-empty
 * picPath and the permission before it moves on.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.PictureAdapter;
import flc.ast.databinding.ActivitySelectPictureBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import jian.ping.zpcl.R;

import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class SelectPictureActivity extends BaseAc<ActivitySelectPictureBinding> {

    /**
     * Adapter index of the checked item. It goes back to 0 on each non-empty reload.
     */
    private int pos = 0;

    private PictureAdapter pictureAdapter;
    /**
     * Empty means nothing has been picked. A reload resets pos but leaves this value, so an
     * earlier pick still counts.
     */
    private String picPath = "";


    @Override
    public int onCreate() {
        return R.layout.activity_select_picture;
    }

    @Override
    public void initData() {
        getPermission();
    }

    @Override
    public void initView() {
        mDataBinding.ivSelBack.setOnClickListener(this);
        mDataBinding.ivSelFinish.setOnClickListener(this);
        mDataBinding.rvSelPicture.setLayoutManager(new GridLayoutManager(mContext, 3));
        pictureAdapter = new PictureAdapter();
        mDataBinding.rvSelPicture.setAdapter(pictureAdapter);
        pictureAdapter.addChildClickViewIds(R.id.llPicAll);
        pictureAdapter.setOnItemClickListener(this);
        pictureAdapter.setOnItemChildClickListener(this);
    }

    private void getData() {
        // 从图片选择器获取图片
        RxUtil.create(new RxUtil.Callback<List>() {
            @Override
            public void doBackground(ObservableEmitter<List> emitter) {
                List tempList = new ArrayList<>();
                List allListImg = com.valtaza.picselect.utils.MediaLoader.loadMedia(mContext, 1);
                // Copies the result into a fresh list, so accept always gets a list, possibly
                // empty.
                if (allListImg.size() > 0) {
                    tempList.addAll(allListImg);
                }
                emitter.onNext(tempList);
            }

            @Override
            public void accept(List list) {
                if (list.size() > 0) {
                    // The new items are all unchecked and may be fewer, so pos goes back to one
                    // that exists.
                    pos = 0;
                    pictureAdapter.setList(list);
                    mDataBinding.rvSelPicture.setVisibility(View.VISIBLE);
                } else {
                    // On an empty result, only the list is hidden; the adapter's previous items
                    // stay in place.
                    mDataBinding.rvSelPicture.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSelBack:
                finish();
                break;
            case R.id.ivSelFinish:
                // The permission is checked again here. Without it, the tap asks for it instead of
                // going on.
                if (StkPermissionHelper.hasGrantMediaImgVideoPermission()) {
                    if (!picPath.isEmpty()) {
                        // picPath, not pos: onResume reloads the list, which may move the picked image.
                        ImageColorActivity.start(mContext,picPath);
                        onBackPressed();
                    } else {
                        ToastUtils.showShort(R.string.selectImage);
                    }
                } else {
                    getPermission();
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.llPicAll) {
            // Unchecks the previous item before checking the new one. On the first tap pos is 0,
            // so item 0 is unchecked even if it was never checked.
            pictureAdapter.getItem(pos).setChecked(false);
            pictureAdapter.notifyItemChanged(pos);
            pos = position;
            picPath = pictureAdapter.getItem(position).getPath();
            pictureAdapter.getItem(position).setChecked(true);
            pictureAdapter.notifyItemChanged(position);
        }
    }

    private void getPermission() {
        // Only the granted case has a callback here, so a refusal loads nothing.
        StkPermissionHelper.permission(StkPermissionHelper.ACCESS_IMAGE_VIDEO).reqPermissionDesc(getString(R.string.get_storage_permission)).callback(new StkPermissionHelper.ACallback() {
            @Override
            public void onGranted() {
                getData();
            }
        }).request();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the permission is already held, this and the grant callback from initData can each
        // run getData; each load replaces the list and resets pos.
        if (StkPermissionHelper.hasGrantMediaImgVideoPermission()) {
            getData();
        }
    }
}
