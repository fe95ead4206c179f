/*
 * Camera screen that captures one photo and opens it in PhotoColorActivity. The CAMERA permission
 * is requested first, and only its grant callback configures the CameraView, so the view is never
 * set up without the permission. The shutter button calls takePicture. onPictureTaken shows a
 * loading dialog, decodes the result at no more than screen area and saves it as a PNG in the
 * background. The saved path then goes to PhotoColorActivity, and the dialog is dismissed in the
 * same callback.
 */
package flc.ast.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Mode;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityShotPhoBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import jian.ping.zpcl.R;

import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class ShotPhoActivity extends BaseAc<ActivityShotPhoBinding> {

    private void getPermission() {
        StkPermissionHelper.permission(Manifest.permission.CAMERA)
            .reqPermissionDesc(getString(R.string.get_camera_permission))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    initCameraView();
                }
            }).request();
    }

    private void initCameraView() {
        // 设置为拍照模式
        mDataBinding.cameraView.setMode(Mode.PICTURE);
        // Binding the view to the activity lifecycle lets CameraView open and close the camera
        // with the activity, so no explicit open or close calls are made here.
        mDataBinding.cameraView.setLifecycleOwner(this);

        // 按屏幕面积和屏幕宽度选择照片尺寸
        int width = DensityUtil.getWith(mContext);
        com.otaliastudios.cameraview.size.SizeSelector area = com.otaliastudios.cameraview.size.SizeSelectors.maxArea(width * DensityUtil.getHeight(mContext));
        com.otaliastudios.cameraview.size.SizeSelector ratio = com.otaliastudios.cameraview.size.SizeSelectors.withFilter(candidate -> candidate.getWidth() == width);
        com.otaliastudios.cameraview.size.SizeSelector size = com.otaliastudios.cameraview.size.SizeSelectors.and(area, ratio); // size selector
        mDataBinding.cameraView.setPictureSize(size);

        // 监听相机事件
        mDataBinding.cameraView.addCameraListener(new com.otaliastudios.cameraview.CameraListener() {
            @Override
            public void onCameraClosed() {
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
            }

            @Override
            public void onVideoRecordingEnd() {
            }

            @Override
            public void onCameraError(@NonNull com.otaliastudios.cameraview.CameraException cameraException) {
            }

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                // 拍照结果不超过屏幕尺寸，保存后打开取色页面
                showDialog(getString(R.string.loading));
                com.otaliastudios.cameraview.size.Size captureSize = result.getSize();
                int screenWidth = DensityUtil.getWith(ShotPhoActivity.this.mContext);
                int screenHeight = DensityUtil.getHeight(ShotPhoActivity.this.mContext);
                int tempWidth = captureSize.getWidth();
                int tempHeight = captureSize.getHeight();
                // Caps the decoded bitmap at screen dimensions when the capture is larger. For
                // example, a 4000x3000 capture (12,000,000 pixels) on a 1080x2340 screen
                // (2,527,200) is decoded with the limits 1080 and 2340. A smaller capture keeps
                // its own size.
                if (tempWidth * tempHeight > screenWidth * screenHeight) {
                    tempWidth = screenWidth;
                    tempHeight = screenHeight;
                }
                result.toBitmap(tempWidth, tempHeight, new com.otaliastudios.cameraview.BitmapCallback() {
                    @Override
                    public void onBitmapReady(@Nullable Bitmap bitmap) {
                        RxUtil.create(new RxUtil.Callback<String>() {

                            @Override
                            public void doBackground(ObservableEmitter<String> emitter) {
                                // The file goes under "/myTemp" with a .png extension. Its path is
                                // passed on only once it is written; a failed write passes "".
                                String imgPath = FileUtil.generateFilePath("/myTemp", ".png");
                                emitter.onNext(ImageUtils.save(bitmap, imgPath, Bitmap.CompressFormat.PNG) ? imgPath : "");
                            }

                            @Override
                            public void accept(String imgPath) {
                                // The dialog is dismissed whatever the save outcome. An empty
                                // path, meaning a failed save, opens nothing and shows no message.
                                dismissDialog();
                                if (!TextUtils.isEmpty(imgPath)) {
                                    PhotoColorActivity.start(mContext, imgPath);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onVideoRecordingStart() {
            }

            @Override
            public void onCameraOpened(@NonNull com.otaliastudios.cameraview.CameraOptions options) {
            }
        });
    }

    @Override
    public void initData() {
        getPermission();
    }

    @Override
    public void initView() {
        mDataBinding.ivTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拍照
                if (mDataBinding.cameraView.isTakingPicture()) {
                    return;
                }
                mDataBinding.cameraView.takePicture();
            }
        });
    }

    @Override
    public int onCreate() {
        return R.layout.activity_shot_pho;
    }
}
