package flc.ast.views;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows a camera's preview and, for every preview frame, reports the colour of the pixel at the centre of the frame,
 * where the pointer ring sits.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface OnColorSelectedListener {
        void onColorSelected(int selectedColor);
    }

    private final Camera mCamera;
    private final Camera.Size mPreviewSize;
    private OnColorSelectedListener mListener;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        // The preview size is chosen before this view is made.
        mPreviewSize = camera.getParameters().getPreviewSize();
        getHolder().addCallback(this);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The activity stops and releases the camera itself.
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null || mListener == null) return;
        int color = nv21ToColor(data, mPreviewSize.width, mPreviewSize.height, mPreviewSize.width / 2, mPreviewSize.height / 2);
        post(() -> mListener.onColorSelected(color));
    }

    /**
     * The opaque colour of pixel (x, y) of an NV21 frame: a full Y plane, then interleaved V and U for each 2x2 block.
     * BT.601 with Y in 16..235.
     */
    private static int nv21ToColor(byte[] data, int width, int height, int x, int y) {
        int luma = Math.max((data[y * width + x] & 0xFF) - 16, 0);
        int uvIndex = width * height + (y >> 1) * width + (x & ~1);
        int v = (data[uvIndex] & 0xFF) - 128;
        int u = (data[uvIndex + 1] & 0xFF) - 128;
        int y1192 = 1192 * luma;
        int r = Math.min(Math.max(y1192 + 1634 * v, 0), 262143);
        int g = Math.min(Math.max(y1192 - 833 * v - 400 * u, 0), 262143);
        int b = Math.min(Math.max(y1192 + 2066 * u, 0), 262143);
        return Color.rgb(r >> 10, g >> 10, b >> 10);
    }
}
