/*
 * Offers a fixed set of pixel-canvas sizes and opens PixelCreateActivity with an empty grid of the
 * chosen size. Each button passes a zero-filled pixel array and the number of cells in one row.
 * The receiving screen gets them through two static fields set just before it starts.
 */
package flc.ast.activity;

import android.annotation.SuppressLint;
import android.view.View;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPixelCanvasSizeBinding;

import jian.ping.zpcl.R;

public class PixelCanvasSizeActivity extends BaseAc<ActivityPixelCanvasSizeBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_pixel_canvas_size;
    }

    @Override
    public void initView() {
        mDataBinding.tvCanvasBack.setOnClickListener(this);
        mDataBinding.tvPixelSize16.setOnClickListener(this);
        mDataBinding.tvPixelSize32.setOnClickListener(this);
        mDataBinding.tvPixelSize128.setOnClickListener(this);
        mDataBinding.tvPixelSize1632.setOnClickListener(this);
        mDataBinding.tvPixelSize48.setOnClickListener(this);
        mDataBinding.tvPixelSize144.setOnClickListener(this);
        mDataBinding.tvPixelSize2448.setOnClickListener(this);
        mDataBinding.tvPixelSize50.setOnClickListener(this);
        mDataBinding.tvPixelSize192.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The array length is rows times cells per row: 16 gives 16x16 = 256, 1632 gives 32 across
        // by 16 down = 512, and 2448 gives 48 across by 24 down = 1152.
        switch (v.getId()) {
            case R.id.tvCanvasBack:
                finish();
                break;
            case R.id.tvPixelSize16:
                startCreate(new int[256],16);
                break;
            case R.id.tvPixelSize32:
                startCreate(new int[1024],32);
                break;
            case R.id.tvPixelSize48:
                startCreate(new int[2304],48);
                break;
            case R.id.tvPixelSize2448:
                startCreate(new int[1152],48);
                break;
            case R.id.tvPixelSize50:
                startCreate(new int[2500],50);
                break;
            case R.id.tvPixelSize128:
                startCreate(new int[16384],128);
                break;
            case R.id.tvPixelSize192:
                startCreate(new int[36864],192);
                break;
            case R.id.tvPixelSize144:
                startCreate(new int[20736],144);
                break;
            case R.id.tvPixelSize1632:
                startCreate(new int[512],32);
                break;
        }
    }

    /**
     * The static fields must be assigned before startActivity, since the new screen reads them
     * instead of intent extras. pixelCountOneRow must divide the array length.
     */
    private void startCreate(int[] pixelData, int pixelCountOneRow) {
        PixelCreateActivity.pixelDatas = pixelData;
        PixelCreateActivity.pixelCountOneRow = pixelCountOneRow;
        startActivity(PixelCreateActivity.class);
    }
}
