/*
 * Runs the home screen. Seven entries start the tool screens, and three lists show pixel template
 * tags, saved colour records and saved pixel drawings. initView points every click and item click
 * at this activity's callbacks and builds the adapters. onResume then refills all three lists each
 * time the screen returns, so records saved on other screens show up. A tag or colour record is
 * handed to its next screen through that screen's static fields before the screen starts.
 */
package flc.ast.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.pixeldraw.lib.db.PdDbUtil;
import com.valtaza.pixeldraw.lib.db.PdRecord;
import com.valtaza.pixeldraw.lib.ui.PixelDrawEditActivity;
import com.valtaza.pixeldraw.lib.ui.PixelDrawImportActivity;

import java.util.List;

import flc.ast.BaseAc;
import flc.ast.adapter.PhotoColorAdapter;
import flc.ast.adapter.PixelAllAdapter;
import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.views.CollectManager;
import jian.ping.zpcl.R;
import stark.common.api.StkApi;
import stark.common.api.StkResApi;
import stark.common.bean.StkResBean;

/**
 * The launcher: an entry for each tool, the pixel template tags, the saved colour records and the saved drawings.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {
    private PixelAllAdapter mTagAdapter;
    private PhotoColorAdapter mColorAdapter;
    /**
     * Built inline in initView; each row loads the drawing's image path with Glide and shows its
     * name.
     */
    private BaseQuickAdapter<PdRecord, BaseViewHolder> mDrawingAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mDataBinding.tvVideo.setOnClickListener(this);
        mDataBinding.tvPictureColor.setOnClickListener(this);
        mDataBinding.tvCameraColor.setOnClickListener(this);
        mDataBinding.tvShotPhoto.setOnClickListener(this);
        mDataBinding.tvNewPixel.setOnClickListener(this);
        mDataBinding.tvPixelRes.setOnClickListener(this);
        mDataBinding.tvImport.setOnClickListener(this);

        // Tags are laid out three to a row.
        mDataBinding.rvTemplates.setLayoutManager(new GridLayoutManager(mContext, 3));
        mTagAdapter = new PixelAllAdapter();
        mTagAdapter.setOnItemClickListener(this);
        mDataBinding.rvTemplates.setAdapter(mTagAdapter);

        mDataBinding.rvColors.setLayoutManager(new LinearLayoutManager(mContext));
        mColorAdapter = new PhotoColorAdapter();
        mColorAdapter.setOnItemClickListener(this);
        mDataBinding.rvColors.setAdapter(mColorAdapter);

        mDataBinding.rvDrawings.setLayoutManager(new LinearLayoutManager(mContext));
        mDrawingAdapter = new BaseQuickAdapter<PdRecord, BaseViewHolder>(R.layout.item_pd_record) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, PdRecord record) {
                Glide.with(getContext()).load(record.getImgPath()).into((ImageView) holder.getView(R.id.ivRecordImg));
                holder.setText(R.id.tvRecordName, record.getName());
            }
        };
        mDrawingAdapter.setOnItemClickListener(this);
        mDataBinding.rvDrawings.setAdapter(mDrawingAdapter);
    }

    /**
     * Left empty because every list is loaded in onResume instead.
     */
    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tag list changes only when the call succeeds with data; otherwise it keeps its old
        // items.
        StkResApi.getTagResourceList(this, getString(R.string.home_tag_list_url), StkApi.createParamMap(1, 30),
                (success, msg, data) -> {
                    if (success && data != null) mTagAdapter.setList((List<StkResBean>) data);
                });
        // Colour records and drawings are read again on each resume so that newly saved ones
        // appear.
        mColorAdapter.setList(CollectManager.getInstance().getAll());
        mDrawingAdapter.setList(PdDbUtil.getAllPdRecords());
    }

    @Override
    public void onClickCallback(View v) {
        if (v == mDataBinding.tvVideo) {
            startActivity(SelectVideoActivity.class);
        } else if (v == mDataBinding.tvPictureColor) {
            startActivity(SelectPictureActivity.class);
        } else if (v == mDataBinding.tvCameraColor) {
            startActivity(PhotographColorActivity.class);
        } else if (v == mDataBinding.tvShotPhoto) {
            startActivity(ShotPhoActivity.class);
        } else if (v == mDataBinding.tvNewPixel) {
            startActivity(PixelCanvasSizeActivity.class);
        } else if (v == mDataBinding.tvPixelRes) {
            startActivity(PixelDrawingActivity.class);
        } else if (v == mDataBinding.tvImport) {
            // No picture yet: the import screen's own button picks one.
            PixelDrawImportActivity.startWithImgUri(this, null);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // All three lists share this one callback, so the source adapter is matched by identity.
        if (adapter == mTagAdapter) {
            StkResBean tag = mTagAdapter.getItem(position);
            // nameTemp and urlTemp are static, so they are set before PixelTemplateActivity
            // starts.
            PixelTemplateActivity.nameTemp = tag.getName();
            PixelTemplateActivity.urlTemp = tag.getUrl();
            startActivity(PixelTemplateActivity.class);
        } else if (adapter == mColorAdapter) {
            // Passes the record's image to PhotoShowActivity through a static field.
            PhotoShowActivity.urlImg = mColorAdapter.getItem(position).image;
            startActivity(PhotoShowActivity.class);
        } else if (adapter == mDrawingAdapter) {
            // Opens the chosen saved drawing in the pixel editor.
            PixelDrawEditActivity.start(this, mDrawingAdapter.getItem(position));
        }
    }
}
