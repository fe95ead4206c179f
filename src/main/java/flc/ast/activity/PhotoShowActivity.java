/*
 * Shows one image full screen from the static urlImg, which callers set before starting the
 * activity, and closes on the back button.
 */
package flc.ast.activity;

import android.view.View;

import com.bumptech.glide.Glide;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPhotoShowBinding;

import jian.ping.zpcl.R;

public class PhotoShowActivity extends BaseAc<ActivityPhotoShowBinding> {

    /**
     * Starts empty; Glide gets whatever value it holds when initView runs.
     */
    public static String urlImg = "";

    @Override
    public int onCreate() {
        return R.layout.activity_photo_show;
    }

    @Override
    public void initView() {
        Glide.with(mContext).load(PhotoShowActivity.urlImg).into(mDataBinding.ivShowImg);
        mDataBinding.ivShowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }
}
