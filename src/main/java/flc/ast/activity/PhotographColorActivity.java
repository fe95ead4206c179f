/*
 * Runs a live rear-camera preview in which the user picks a color, and collects up to twelve
 * distinct picked colors as hex strings. onResume opens the camera on a background task after a
 * short delay, and onPause stops and releases it. CameraPreview reports each picked color to
 * onColorSelected, which tints the pointer ring and shows the hex value. Adding the first color
 * also takes a still photo. Leaving the screen stores the photo path and the collected colors as
 * one record through CollectManager.
 */
package flc.ast.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.adapter.ColorAdapter;
import flc.ast.bean.ColorBean;
import flc.ast.databinding.ActivityPhotographColorBinding;
import flc.ast.views.CameraPreview;
import flc.ast.views.CollectManager;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import jian.ping.zpcl.R;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

/**
 * Acts as the listener CameraPreview calls back with the color under the pointer.
 */
public class PhotographColorActivity extends BaseAc<ActivityPhotographColorBinding> implements CameraPreview.OnColorSelectedListener {

    private FrameLayout mPreviewContainer;
    private Camera mCamera;
    private CameraPreview mCameraPreview;
    private View mPointerRing;
    /**
     * A TreeSet keeps the hex strings sorted and ignores a color that is already present, so
     * adding the same color twice leaves the size unchanged.
     */
    private Set<String> mColorList;
    private ColorAdapter mColorAdapter;
    private String mPhotoImg;
    /**
     * Stays 0 until the first callback; onClickCallback treats 0 as "nothing picked".
     */
    private int mSelectedColor;

    private CameraOpenTask mCameraAsyncTask;
    /**
     * Kept so onPause can cancel the delayed open when the screen is left within the delay.
     */
    private Runnable mOpenCamera;

    @Override
    public int onCreate() {
        return R.layout.activity_photograph_color;
    }

    @Override
    public void initView() {
        mColorList = new TreeSet<>();
        mDataBinding.flAdd.setOnClickListener(this);
        mColorAdapter = new ColorAdapter();
        mDataBinding.rvColor.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mDataBinding.rvColor.setAdapter(mColorAdapter);
        mDataBinding.ivBack.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        saveRecord();
        super.onBackPressed();
    }

    @Override
    public void onColorSelected(int selectedColor) {
        mSelectedColor = selectedColor;
        // SRC_ATOP paints the color only over the ring's opaque pixels, so the ring keeps its
        // shape.
        mPointerRing.getBackground().setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
        String hexColor = convertColorToHexString(selectedColor);
        mDataBinding.tvColor.setText(hexColor);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPreviewContainer = mDataBinding.flPreview;
        mPointerRing = mDataBinding.pointerRing;
        showDialog(getString(R.string.loading));
        // The task reads the container's width and height, which stay zero until it has been laid
        // out. The dialog is dismissed as soon as the task starts, not when the camera is ready.
        mPreviewContainer.postDelayed(mOpenCamera = new Runnable() {
            @Override
            public void run() {
                mCameraAsyncTask = new CameraOpenTask();
                mCameraAsyncTask.execute();
                dismissDialog();
            }
        }, 500);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A camera not yet opening is not opened at all; onResume posts it again.
        mPreviewContainer.removeCallbacks(mOpenCamera);
        // Cancelling makes onCancelled release a camera that opens late, instead of onPostExecute
        // attaching it.
        if (mCameraAsyncTask != null) {
            mCameraAsyncTask.cancel(true);
        }

        // The preview callback is cleared before release so no frame is delivered to a released
        // camera, and the field is nulled so later calls skip it.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
        // The old view is removed because the next onResume adds a new CameraPreview for the new
        // camera.
        if (mCameraPreview != null) {
            mPreviewContainer.removeView(mCameraPreview);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Clicks that FastClickUtil reports as fast are ignored.
        if (!FastClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.ivBack:
                    onBackPressed();
                    break;
                default:
                    super.onClick(v);
                    break;
            }
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.flAdd:
                // A fully transparent black pick (value 0) cannot be distinguished from no pick
                // and is never added.
                if (mSelectedColor != 0) {
                    if (mColorList.size() < 12) {
                        // The photo is taken only when the list is empty, so every record has one
                        // image, from the moment its first color was added.
                        if (mColorList.size() == 0) {
                            clickPic();
                        }
                        String hexColor = convertColorToHexString(mSelectedColor);
                        mColorList.add(hexColor);
                        mColorAdapter.setList(mColorList);
                    } else {
                        ToastUtils.showShort(R.string.Optional12);
                    }
                }
                break;
        }
    }

    /**
     * Opens the camera and picks a preview size off the main thread; layoutParams is computed
     * there and used in onPostExecute.
     */
    public class CameraOpenTask extends AsyncTask<Void, Void, Camera> {

        public FrameLayout.LayoutParams layoutParams;

        @Override
        public Camera doInBackground(Void... voids) {
            Camera c = getCameraInstance();
            if (c != null) {
                Camera.Parameters parameters = c.getParameters();
                List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
                int containerWidth = mPreviewContainer.getWidth();
                int containerHeight = mPreviewContainer.getHeight();
                // Camera sizes are landscape (width > height), so the container's height/width is
                // compared with the size's width/height; for a 1080x1920 container both ratios are
                // about 1.78 for a 1920x1080 size.
                double containerRatio = (double) containerHeight / containerWidth;
                Camera.Size selectedSize = null;
                double maxArea = 0;
                for (Camera.Size size : supportedPreviewSizes) {
                    double ratio = (double) size.width / size.height;
                    double area = size.width * size.height;
                    // Among sizes within 0.15 of the container ratio, the one with the largest
                    // area wins.
                    if (Math.abs(ratio - containerRatio) < 0.15 && area > maxArea) {
                        maxArea = area;
                        selectedSize = size;
                    }
                }
                // If no size is close enough in shape, the largest supported size is used whatever
                // its ratio.
                if (selectedSize == null) {
                    maxArea = 0;
                    for (Camera.Size size : supportedPreviewSizes) {
                        double area = size.width * size.height;
                        if (area > maxArea) {
                            maxArea = area;
                            selectedSize = size;
                        }
                    }
                }
                parameters.setPreviewSize(selectedSize.width, selectedSize.height);
                c.setParameters(parameters);
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
                int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay()
                        .getRotation();
                int degrees = 0;
                switch (rotation) {
                    case Surface.ROTATION_0:
                        degrees = 0;
                        break;
                    case Surface.ROTATION_90:
                        degrees = 90;
                        break;
                    case Surface.ROTATION_180:
                        degrees = 180;
                        break;
                    case Surface.ROTATION_270:
                        degrees = 270;
                        break;
                    default:
                        break;
                }
                int finalDegrees;
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    finalDegrees = (360 - (info.orientation + degrees) % 360) % 360;
                } else {
                    // Back-camera formula: sensor orientation 90 with display rotation 0 gives (90
                    // - 0 + 360) % 360 = 90; the front-camera branch also mirrors the result.
                    finalDegrees = (info.orientation - degrees + 360) % 360;
                }
                c.setDisplayOrientation(finalDegrees);
                int previewWidth = mPreviewContainer.getWidth();
                int previewHeight = mPreviewContainer.getHeight();
                int[] newPreviewSize = new int[2];
                // Ratios are in portrait terms: the camera's height/width against the container's
                // width/height.
                double previewRatio = (double) selectedSize.height / selectedSize.width;
                double containerRatio2 = (double) previewWidth / previewHeight;
                // Scales to cover the container: for 1080x1800 (0.6) and a 1920x1080 size
                // (0.5625), the width stays 1080 and the height becomes 1080 / 0.5625 = 1920, so
                // the centered preview overflows and is clipped top and bottom.
                if (containerRatio2 > previewRatio) {
                    newPreviewSize[0] = previewWidth;
                    newPreviewSize[1] = (int) (newPreviewSize[0] / previewRatio);
                } else {
                    newPreviewSize[1] = previewHeight;
                    newPreviewSize[0] = (int) (newPreviewSize[1] * previewRatio);
                }
                layoutParams = new FrameLayout.LayoutParams(
                        newPreviewSize[0], newPreviewSize[1]);
                layoutParams.gravity = Gravity.CENTER;
            }
            return c;
        }

        @Override
        public void onPostExecute(Camera camera) {
            super.onPostExecute(camera);
            // A task cancelled after its background work has finished must not attach a camera
            // that onPause has already given up.
            if (!isCancelled()) {
                mCamera = camera;
                if (mCamera != null) {
                    mCameraPreview = new CameraPreview(PhotographColorActivity.this, mCamera);
                    mCameraPreview.setOnColorSelectedListener(PhotographColorActivity.this);
                    // Index 0 puts the preview beneath the container's other children, so the
                    // pointer ring is drawn over it.
                    mPreviewContainer.addView(mCameraPreview, 0, layoutParams);
                }
            }
        }

        @Override
        public void onCancelled(Camera camera) {
            super.onCancelled(camera);
            // Only a camera that was actually opened is released; a failed open returns null.
            if (camera != null) {
                camera.release();
            }
        }
    }

    private static Camera getCameraInstance() {
        Camera c = null;
        try {
            // Failure to open, for example when the camera is in use, is printed and yields null.
            c = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    private void clickPic() {
        // Calls takePicture on mCamera without a null check, so the camera must be open. The third
        // argument receives the compressed image bytes.
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, Camera camera) {
                showDialog(getString(R.string.loading));
                RxUtil.create(new RxUtil.Callback<Boolean>() {

                    @Override
                    public void doBackground(ObservableEmitter<Boolean> emitter) {
                        Bitmap bitmap = null;
                        if (data != null && data.length != 0) {
                            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        }
                        String path = FileUtil.generateFilePath("/myTemp", getString(R.string.png));
                        Bitmap rotatedBitmap = null;
                        if (!(bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0)) {
                            Matrix matrix = new Matrix();
                            // Rotates the decoded image by 90 degrees, turning the camera's
                            // landscape capture upright; createBitmap gives the rotated image its
                            // new bounds.
                            matrix.setRotate(90, 0, 0);
                            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        }
                        ImageUtils.save(rotatedBitmap, path, Bitmap.CompressFormat.PNG);
                        mPhotoImg = path;
                        // The preview stops after a picture is taken, so it is stopped and started
                        // again to resume live color picking.
                        stopCamera();
                        initCamera();
                        emitter.onNext(true);
                    }

                    @Override
                    public void accept(Boolean success) {
                        if (success) {
                            dismissDialog();
                        }
                    }
                });
            }
        });
    }

    private void initCamera() {
        if (mCamera != null) {
            try {
                mCamera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void stopCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String convertColorToHexString(int color) {
        StringBuilder hexString = new StringBuilder(6);
        // Rebuilds the ARGB int from its four channels; for 0xFF3366CC the loop emits FF, 33, 66,
        // CC.
        int colorValue = (Color.alpha(color) << 24)
                | (Color.red(color) << 16)
                | (Color.green(color) << 8)
                | Color.blue(color);
        // Shifts 24, 16, 8 and 0 pick alpha, red, green and blue in turn; masking with 0xFF
        // discards sign bits from the alpha shift.
        for (int i = 24; i >= 0; i -= 8) {
            int colorComponent = (colorValue >> i) & 0xFF;
            hexString.append("0123456789ABCDEF".charAt(colorComponent / 16));
            hexString.append("0123456789ABCDEF".charAt(colorComponent % 16));
        }
        // Fully opaque colors are written without the alpha byte
        if (Color.alpha(color) == 255){
            // Drops the first two characters, the alpha byte: 0xFF3366CC gives "#3366CC", while
            // 0x803366CC keeps all eight digits, "#803366CC".
            return "#" + hexString.substring(2);
        }else {
            return "#" + hexString.toString();
        }
    }

    private void saveRecord() {
        // Nothing is saved when no color was added. The saved colors are copied in the set's
        // sorted order with the current time.
        if (!CollectionUtils.isEmpty(mColorList)) {
            ArrayList<String> colorList = new ArrayList<>();
            for (String s : mColorList) {
                colorList.add(s);
            }
            CollectManager.getInstance().add(new ColorBean(mPhotoImg, colorList, System.currentTimeMillis()));
        }
    }

}
