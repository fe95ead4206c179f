/*
 * Loads the photo at a passed-in path and reads the pixel under the point where a touch ends.
 * initView reads the path from the "path" extra, and initData has Glide load it into the image
 * view and adds the touch listener that reads the pixel.
 */
package flc.ast.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPhotoColorBinding;

import jian.ping.zpcl.R;

import stark.common.basic.utils.IntentUtil;

public class PhotoColorActivity extends BaseAc<ActivityPhotoColorBinding> {

    private String mPhotoPath;

    public static void start(Context context, String path) {
        Intent intent = IntentUtil.getIntent(context, ImageColorActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        mPhotoPath = getIntent().getStringExtra("path");

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initData() {
        // Glide loads the file path into the image view; the touch handler later reads pixels
        // straight from the drawable this load sets.
        Glide.with(mContext).load(mPhotoPath).into(mDataBinding.ivPhotoColor);

        mDataBinding.ivPhotoColor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the lift of a finger reads a color; other actions just fall through to the
                // final return.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Nothing is read until a still image has loaded.
                    if (!(mDataBinding.ivPhotoColor.getDrawable() instanceof BitmapDrawable)) return true;
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) mDataBinding.ivPhotoColor.getDrawable();
                    Bitmap bitmap = bitmapDrawable.getBitmap();

                    // Touch coordinates are in view pixels and can fall outside the bitmap, and
                    // getPixel throws for points outside it, so out-of-range touches are skipped.
                    if (x >= 0 && y >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight()) {
                        int touchedColor = bitmap.getPixel(x, y);
                        int red = Color.red(touchedColor);
                        int blue = Color.blue(touchedColor);
                        int green = Color.green(touchedColor);

                    }
                }
                // Returning true for every action, ACTION_DOWN included, is what makes the view
                // receive the later ACTION_UP for the gesture.
                return true;
            }
        });

    }

    @Override
    public int onCreate() {
        return R.layout.activity_photo_color;
    }
}
