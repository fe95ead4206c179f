/*
 * Shows an image taken from the Uri in the Intent extra "url" and lets the user pick another
 * image, scale it by 10% steps, rotate it by 90° steps and preview it. initView reads the Uri and
 * loads it with Glide, and onActivityResult swaps in a picked image and loads it again. The
 * preview renders the image view to a bitmap, so it shows the image as it is currently displayed.
 */
package com.valtaza.pixeldraw.lib.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.pixeldraw.lib.databinding.ActivityPixelDrawImportImgBinding;

import jian.ping.zpcl.R;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.StatusBarUtils;

public class PixelDrawImportActivity extends BaseNoModelActivity<ActivityPixelDrawImportImgBinding> {

    /**
     * The request code passed to the image picker.
     */
    private static final int REQ_IMAGE = 1;

    private Uri mImgUri;


    public static void startWithImgUri(Activity activity, Uri uri) {
        Intent intent = IntentUtil.getIntent(activity, PixelDrawImportActivity.class);
        // The key "url" must match the one initView reads.
        intent.putExtra("url", uri);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mImgUri = getIntent().getParcelableExtra("url");

        mDataBinding.ivBack.setOnClickListener(this::onBackClick);
        // These buttons route through onClickCallback, which tells them apart by view identity.
        mDataBinding.ivPreview.setOnClickListener(this);
        updateImage();
        mDataBinding.ivImportImg.setOnClickListener(this);
        mDataBinding.ivScale.setOnClickListener(this);
        mDataBinding.ivNarrow.setOnClickListener(this);
        mDataBinding.ivRotate1.setOnClickListener(this);
        mDataBinding.ivRotate2.setOnClickListener(this);
    }


    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onClickCallback(View v) {
        if (v == mDataBinding.ivPreview) {
            // view2Bitmap captures what the view currently draws, including any scale or rotation
            // applied.
            PixelDrawPreviewActivity.start(this, ImageUtils.view2Bitmap(mDataBinding.ivImg));
        } else if (v == mDataBinding.ivImportImg) {
            IntentUtil.pickImage(this, REQ_IMAGE);
        } else if (v == mDataBinding.ivScale) {
            // Enlarge uses a factor of 1.1 and narrow uses 0.9.
            mDataBinding.ivImg.makeScale(1.1f);
        } else if (v == mDataBinding.ivNarrow) {
            mDataBinding.ivImg.makeScale(0.9f);
        } else if (v == mDataBinding.ivRotate1) {
            // Rotates by -90 and +90 degrees.
            mDataBinding.ivImg.makeRotation(-90f);
        } else if (v == mDataBinding.ivRotate2) {
            mDataBinding.ivImg.makeRotation(90f);
        }
    }

    private void updateImage() {
        Glide.with(this).load(mImgUri).into(mDataBinding.ivImg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any successful result that carries data replaces the
        // image.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                mImgUri = data.getData();
                updateImage();
            }
        }
    }

    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this);
        StatusBarUtils.setSystemStatusTextColor(true, this);
        return R.layout.activity_pixel_draw_import_img;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

    }
}
