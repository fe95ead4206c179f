/*
 * Shows a finished pixel drawing, lets the user toggle its grid lines and color numbers, lists the
 * colors it uses, and saves it as a JPG. The drawing is handed in through the static sRetInfo,
 * which initView reads for the drawing view, the material grid and the size label. Saving asks for
 * storage permission first, grabs the drawn bitmap, writes it off the main flow, then closes the
 * progress dialog and reports the result.
 */
package flc.ast.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.valtaza.pixeldraw.lib.ui.PixelDrawMaterialAdapter;
import com.valtaza.pixeldraw.lib.view.PixelColorMaterial;
import com.valtaza.pixeldraw.lib.view.PixelDrawRetInfo;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityCompletePixelCreateBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import jian.ping.zpcl.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class CompletePixelCreateActivity extends BaseAc<ActivityCompletePixelCreateBinding> {

    /**
     * Must be set before this activity starts; initView dereferences it without a null check to
     * fill the view, the color list and the size text.
     */
    public static PixelDrawRetInfo sRetInfo;

    private void setGridLineShown(CompoundButton cb, boolean isShown) {
        mDataBinding.pixelDrawRetView.setShowGridLine(isShown);
    }

    private void setColorNumShown(CompoundButton cb, boolean isShown) {
        mDataBinding.pixelDrawRetView.setShowColorNum(isShown);
    }

    private void closeActivity(View view) {
        finish();
    }

    /**
     * Passes the callback straight to the permission helper, so the callback's onGranted is the
     * only path that leads to saving.
     */
    private void reqStoragePermission(StkPermissionHelper.ACallback callback) {
        StkPermissionHelper.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .reqPermissionDesc(getString(R.string.pd_req_storage_per_tip))
            .callback(callback)
            .request();
    }

    /**
     * Opens a progress dialog that only accept closes, so the dialog stays up until the save
     * result arrives.
     */
    private void saveDrawRet() {
        showDialog(getString(R.string.saving));
        // Read from the view here, before the background step, so the background work only touches
        // the finished bitmap and not the view.
        Bitmap bitmap = mDataBinding.pixelDrawRetView.getDrawRetBitmap();
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                Uri uri = FileP2pUtil.saveBitmap2Jpg(CompletePixelCreateActivity.this, bitmap);
                // Emits whatever the save returned, including null, so accept always runs and can
                // tell failure from success.
                emitter.onNext(uri);
            }

            @Override
            public void accept(Uri uri) {
                dismissDialog();
                ToastUtils.showShort(getString(uri != null ? R.string.save_success : R.string.save_failure));
            }
        });
    }

    @Override
    public int onCreate() {
        return R.layout.activity_complete_pixel_create;
    }

    @Override
    public void initView() {
        mDataBinding.ivCompleteBack.setOnClickListener(this::closeActivity);

        // Each checkbox starts from the view's current setting and gets its listener afterwards,
        // so the initial setChecked does not push a change back to the view.
        mDataBinding.cbGridLine.setChecked(mDataBinding.pixelDrawRetView.isShowGridLine());
        mDataBinding.cbGridLine.setOnCheckedChangeListener(
            (buttonView, isChecked) -> setGridLineShown(buttonView, isChecked));

        mDataBinding.cbColorNum.setChecked(mDataBinding.pixelDrawRetView.isShowColorNum());
        mDataBinding.cbColorNum.setOnCheckedChangeListener(
            (buttonView, isChecked) -> setColorNumShown(buttonView, isChecked));

        mDataBinding.pixelDrawRetView.setPixelDrawRetInfo(sRetInfo);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mDataBinding.rvMaterial.setLayoutManager(gridLayoutManager);
        StkProviderMultiAdapter<PixelColorMaterial> pixelColorMaterialAdapter =
            new PixelDrawMaterialAdapter();
        // Each material in the drawing's list becomes one cell in the three-column grid.
        pixelColorMaterialAdapter.setNewInstance(sRetInfo.getColorMaterialList());
        mDataBinding.rvMaterial.setAdapter(pixelColorMaterialAdapter);

        mDataBinding.tvSave.setOnClickListener(this);

        // Appends width x height to the label's existing text, with the height found by integer
        // division: 400 cells at 20 per row gives "20x20".
        mDataBinding.tvSize.setText(mDataBinding.tvSize.getText() + String.valueOf(sRetInfo.pixelCountOneRow) +
            "x" + sRetInfo.pixelCells.length / sRetInfo.pixelCountOneRow);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        // Only the save button routes here; the back button has its own listener that finishes the
        // activity.
        if (view.getId() == R.id.tvSave) {
            reqStoragePermission(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    saveDrawRet();
                }
            });
        }
    }
}
