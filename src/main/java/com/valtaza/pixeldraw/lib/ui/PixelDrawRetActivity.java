/*
 * Shows a finished pixel drawing received through a static field set by start, with its size and a
 * three-column grid of the colors it uses. Two checkboxes switch grid lines and color numbers on
 * the drawing view. Saving the drawing or the color grid first asks for storage permission, then
 * writes a JPEG on a background thread and reports the outcome in a toast. Sharing writes a fixed
 * cache file and passes its path to a share intent. Close goes to a configurable activity, or else
 * the app's launch activity, with the activities above it cleared.
 */
package com.valtaza.pixeldraw.lib.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.pixeldraw.lib.databinding.ActivityPixelDrawRetBinding;
import com.valtaza.pixeldraw.lib.view.PixelDrawRetInfo;

import io.reactivex.rxjava3.core.ObservableEmitter;

import jian.ping.zpcl.R;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StatusBarUtils;
import stark.common.basic.utils.StkPermissionHelper;

public class PixelDrawRetActivity extends BaseNoModelActivity<ActivityPixelDrawRetBinding> {

    /**
     * Set by start before launch; initView reads pixelCells and pixelCountOneRow from it, so it
     * must be non-null by then.
     */
    private static PixelDrawRetInfo sRetInfo;
    /**
     * When set, Close opens this activity instead of the app's launch activity.
     */
    public static Class<? extends Activity> activityWhenClose;

    private void clickClose() {
        Intent intent;
        if (activityWhenClose != null) {
            intent = new Intent(this, activityWhenClose);
        } else {
            intent = IntentUtils.getLaunchAppIntent(getPackageName());
        }
        // With FLAG_ACTIVITY_CLEAR_TOP, if the target already runs in this task, the activities
        // above it are finished rather than left underneath.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public static void start(Activity context, PixelDrawRetInfo pixelDrawRetInfo) {
        sRetInfo = pixelDrawRetInfo;
        context.startActivity(IntentUtil.getIntent(context, PixelDrawRetActivity.class));
    }

    @Override
    public void initData() {

    }

    /**
     * The external app cache is preferred and the internal one used when the external path is
     * empty. Every share reuses the same pixelDraw/share.jpg under it.
     */
    private String getShareFilePath() {
        String path = PathUtils.getExternalAppCachePath();
        if (TextUtils.isEmpty(path)) {
            path = PathUtils.getInternalAppCachePath();
        }
        path += "/pixelDraw/share.jpg";
        return path;
    }

    private void handleBackClick(View v) {
        onBackPressed();
    }

    private void handleShowGridLineChanged(CompoundButton v, boolean checked) {
        mDataBinding.pixelDrawRetView.setShowGridLine(checked);
    }

    private void handleShowColorNumChanged(CompoundButton v, boolean checked) {
        mDataBinding.pixelDrawRetView.setShowColorNum(checked);
    }


    private void saveDrawRet() {
        showDialog(getString(R.string.saving));
        // The bitmap is taken from the view on the main thread; only the file write runs in the
        // background.
        Bitmap retBitmap = mDataBinding.pixelDrawRetView.getDrawRetBitmap();
        RxUtil.create(new RxUtil.Callback<Uri>() {

            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                emitter.onNext(FileP2pUtil.saveBitmap2Jpg(PixelDrawRetActivity.this, retBitmap));
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                // A null Uri from the save is reported as failure.
                ToastUtils.showShort(getString(uri != null ? R.string.save_success : R.string.save_failure));
            }
        });
    }

    private void saveDrawMaterial() {
        showDialog(getString(R.string.saving));
        // The color grid is captured from the list view as currently laid out, before the
        // background write.
        Bitmap materialBitmap = ImageUtils.view2Bitmap(mDataBinding.rvMaterial);
        RxUtil.create(new RxUtil.Callback<Uri>() {

            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                emitter.onNext(FileP2pUtil.saveBitmap2Jpg(PixelDrawRetActivity.this, materialBitmap));
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                ToastUtils.showShort(getString(uri != null ? R.string.save_success : R.string.save_failure));
            }
        });
    }

    private void share() {
        String path = getShareFilePath();
        // The old file is deleted so the fixed path is rewritten each time; this runs on the main
        // thread and, unlike saving, asks for no permission, as it writes under the app cache.
        FileUtils.delete(path);
        ImageUtils.save(mDataBinding.pixelDrawRetView.getDrawRetBitmap(), path, Bitmap.CompressFormat.JPEG);
        IntentUtil.shareImage(this, "", path);
    }

    /**
     * Only the storage write permission is requested, and the given callback's onGranted performs
     * the save.
     */
    private void reqStoragePermission(StkPermissionHelper.ACallback callback) {
        StkPermissionHelper.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .reqPermissionDesc(getString(R.string.pd_req_storage_per_tip))
                .callback(callback)
                .request();
    }

    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this);
        StatusBarUtils.setSystemStatusTextColor(true, this);
        return R.layout.activity_pixel_draw_ret;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(v -> handleBackClick(v));
        mDataBinding.tvShare.setOnClickListener(this);
        mDataBinding.tvClose.setOnClickListener(this);
        // Each checkbox is set from the view's state before its listener is attached, so this
        // initial setChecked does not call the handler.
        mDataBinding.cbGridLine.setChecked(mDataBinding.pixelDrawRetView.isShowGridLine());
        mDataBinding.cbGridLine.setOnCheckedChangeListener((buttonView, isChecked) -> handleShowGridLineChanged(buttonView, isChecked));
        mDataBinding.cbColorNum.setChecked(mDataBinding.pixelDrawRetView.isShowColorNum());
        mDataBinding.cbColorNum.setOnCheckedChangeListener((buttonView, isChecked) -> handleShowColorNumChanged(buttonView, isChecked));

        mDataBinding.pixelDrawRetView.setPixelDrawRetInfo(sRetInfo);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mDataBinding.rvMaterial.setLayoutManager(gridLayoutManager);
        PixelDrawMaterialAdapter adapter = new PixelDrawMaterialAdapter();
        // The color list comes from the received result.
        adapter.setNewInstance(sRetInfo.getColorMaterialList());
        mDataBinding.rvMaterial.setAdapter(adapter);
        mDataBinding.tvSaveRet.setOnClickListener(this);
        mDataBinding.tvSaveMaterial.setOnClickListener(this);

        // The height is the cell count divided by the row length with integer division: 1024 cells
        // at 32 per row appends "32x32" to the label text already in place.
        mDataBinding.tvSize.setText(mDataBinding.tvSize.getText() + "" + sRetInfo.pixelCountOneRow + "x" + sRetInfo.pixelCells.length / sRetInfo.pixelCountOneRow);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

    }

    @Override
    public void onClickCallback(View v) {
        if (v == mDataBinding.tvClose) {
            clickClose();
        } else if (v == mDataBinding.tvShare) {
            share();
        } else if (v == mDataBinding.tvSaveRet) {
            reqStoragePermission(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    saveDrawRet();
                }
            });
        } else if (v == mDataBinding.tvSaveMaterial) {
            reqStoragePermission(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    saveDrawMaterial();
                }
            });
        }
    }
}
