/*
 * Shows a pixelated rendering of a bitmap and lets the user pick a square grid size from a
 * horizontal list and tune brightness, saturation and contrast. start hands the bitmap over
 * through a static field, so it must be called before this activity is created. Every change goes
 * through updatePixelDraw, which computes the cells off the main thread via RxUtil; on accept it
 * stores the result, shows it and refreshes the color count. The current result can then go to the
 * edit screen as copied cells, or to the result screen as the view holds it.
 */
package com.valtaza.pixeldraw.lib.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.pixeldraw.lib.databinding.ActivityPixelDrawPreviewBinding;
import com.valtaza.pixeldraw.lib.model.PdDataProvider;
import com.valtaza.pixeldraw.lib.util.PixelDrawUtil;
import com.valtaza.pixeldraw.lib.view.PixelCell;
import com.valtaza.pixeldraw.lib.view.PixelDrawRetInfo;

import io.reactivex.rxjava3.core.ObservableEmitter;

import jian.ping.zpcl.R;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StatusBarUtils;

public class PixelDrawPreviewActivity extends BaseNoModelActivity<ActivityPixelDrawPreviewBinding> {

    /**
     * Static so start can hand the bitmap over without putting it in the intent; it stays
     * referenced until the next start replaces it.
     */
    private static Bitmap sBitmap;

    private PixelDrawSizeAdapter mSizeAdapter;

    /**
     * Last result received in accept; it is null until the first render finishes, which is why the
     * edit button checks it.
     */
    private PixelDrawRetInfo mPixelDrawRetInfo;

    /**
     * These values feed the first render: brightness and saturation are factors where 1 matches a
     * seek bar at 0, while contrast holds the raw seek bar value.
     */
    private int mColorCount = 0;
    private float mBright = 1f;
    private float mSaturation = 1f;
    private float mContrast = 0f;

    /**
     * Gives the edit screen new cell objects from copy rather than the array held here; a null
     * array passes through as null, but every element must be non-null since copy is called on
     * each.
     */
    private PixelCell[] copyPixelCells(PixelCell[] src) {
        if (src == null) {
            return null;
        }
        int len = src.length;
        PixelCell[] cells = new PixelCell[len];
        for (int i = 0; i < len; i++) {
            cells[i] = src[i].copy();
        }
        return cells;
    }

    @Override
    public void initData() {

    }

    private void handleBackClick(View v) {
        onBackPressed();
    }

    private void handleContrastChanged(int v) {
        mDataBinding.tvContrast.setText(v + "");
        // Contrast is kept unscaled, unlike brightness and saturation.
        mContrast = v;
        updatePixelDraw(mSizeAdapter.getSelectedSize(), mBright, mSaturation, mContrast);
    }

    private void handleBrightChanged(int v) {
        mDataBinding.tvBright.setText(v + "");
        // Maps progress to a factor around 1: if the bar ran from -100 to 100 (range 200), v = 50
        // gives 50 / 200 + 1 = 1.25 and v = -100 gives 0.5. The 1.0f forces float division,
        // without which any |v| below the range would truncate to 0.
        mBright = v * 1.0f / (mDataBinding.sbBright.getMaxProgress() - mDataBinding.sbBright.getMinProgress()) + 1f;
        updatePixelDraw(mSizeAdapter.getSelectedSize(), mBright, mSaturation, mContrast);
    }

    private void handleSaturationChanged(int v) {
        mDataBinding.tvSaturation.setText(v + "");
        // Same mapping as brightness, using this bar's own range.
        mSaturation = v * 1.0f / (mDataBinding.sbSaturation.getMaxProgress() - mDataBinding.sbSaturation.getMinProgress()) + 1f;
        updatePixelDraw(mSizeAdapter.getSelectedSize(), mBright, mSaturation, mContrast);
    }

    /**
     * Both tabs are cleared first so that only the tapped one ends up selected.
     */
    private void showRetSetOrAdjustParam(View v) {
        mDataBinding.tvTabSize.setSelected(false);
        mDataBinding.tvTabAdjust.setSelected(false);
        v.setSelected(true);
        if (v == mDataBinding.tvTabSize) {
            mDataBinding.llSize.setVisibility(View.VISIBLE);
            mDataBinding.llAdjust.setVisibility(View.GONE);
        } else if (v == mDataBinding.tvTabAdjust) {
            mDataBinding.llSize.setVisibility(View.GONE);
            mDataBinding.llAdjust.setVisibility(View.VISIBLE);
        }
    }

    public static void start(Activity context, Bitmap bitmap) {
        sBitmap = bitmap;
        context.startActivity(IntentUtil.getIntent(context, PixelDrawPreviewActivity.class));
    }

    /**
     * Each call starts its own background job and none is cancelled, so results arrive in
     * completion order and the last to arrive is what stays on screen.
     */
    private void updatePixelDraw(int oneRowPixelCount,
                                 float bright,
                                 float saturation,
                                 float contrast) {
        showDialog(getString(R.string.handling));
        RxUtil.create(new RxUtil.Callback<PixelDrawRetInfo>() {

            @Override
            public void doBackground(ObservableEmitter<PixelDrawRetInfo> emitter) {
                // The same count is passed for both dimensions, so the grid is square.
                PixelCell[] pixelCells = PixelDrawUtil.getPixelCell(sBitmap,
                        oneRowPixelCount,
                        oneRowPixelCount,
                        bright, saturation, contrast);
                PixelDrawRetInfo retInfo = new PixelDrawRetInfo();
                retInfo.pixelCells = pixelCells;
                retInfo.pixelCountOneRow = oneRowPixelCount;
                emitter.onNext(retInfo);
            }

            @Override
            public void accept(PixelDrawRetInfo pixelDrawRetInfo) {
                dismissDialog();
                if (pixelDrawRetInfo != null) {
                    mPixelDrawRetInfo = pixelDrawRetInfo;
                    mDataBinding.pixelDrawView.setPixelDrawRetInfo(pixelDrawRetInfo);
                    // Counted here, from the result shown, as renders may overlap.
                    mColorCount = PixelDrawUtil.getColorCount(pixelDrawRetInfo.pixelCells);
                    mDataBinding.tvColorCount.setText("" + mColorCount);
                }
            }
        });
    }

    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this);
        StatusBarUtils.setSystemStatusTextColor(true, this);
        return R.layout.activity_pixel_draw_preview;
    }

    @Override
    public void initView() {
        // Clicks on the adapter and views below route to onItemClickCallback and onClickCallback,
        // since the activity itself is registered as listener.
        mDataBinding.ivBack.setOnClickListener(v -> handleBackClick(v));
        // The view here is display only; editing happens on the edit screen.
        mDataBinding.pixelDrawView.setCanTouch(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDataBinding.rvSize.setLayoutManager(layoutManager);
        mSizeAdapter = new PixelDrawSizeAdapter();
        mSizeAdapter.setOnItemClickListener(this);
        mSizeAdapter.setNewInstance(PdDataProvider.getSizeList());
        mDataBinding.rvSize.setAdapter(mSizeAdapter);
        mDataBinding.tvEdit.setOnClickListener(this);
        mDataBinding.tvResult.setOnClickListener(this);

        mDataBinding.tvTabSize.setOnClickListener(this);
        mDataBinding.tvTabAdjust.setOnClickListener(this);

        mDataBinding.sbBright.setOnSeekBarFinishedListener(v -> handleBrightChanged(v));
        mDataBinding.sbContrast.setOnSeekBarFinishedListener(v -> handleContrastChanged(v));
        mDataBinding.sbSaturation.setOnSeekBarFinishedListener(v -> handleSaturationChanged(v));

        // The first render uses the adapter's default selection and the initial adjustment values.
        updatePixelDraw(mSizeAdapter.getSelectedSize(), mBright, mSaturation, mContrast);
        showRetSetOrAdjustParam(mDataBinding.tvTabSize);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Rebinding is skipped when the selected size is tapped again, but a render still runs.
        if (mSizeAdapter.selectedPosition != position) {
            mSizeAdapter.selectedPosition = position;
            mSizeAdapter.notifyDataSetChanged();
        }
        Integer size = mSizeAdapter.getItem(position);
        updatePixelDraw(size, mBright, mSaturation, mContrast);
    }

    @Override
    public void onClickCallback(View v) {
        if (v == mDataBinding.tvTabSize) {
            showRetSetOrAdjustParam(mDataBinding.tvTabSize);
        } else if (v == mDataBinding.tvTabAdjust) {
            showRetSetOrAdjustParam(mDataBinding.tvTabAdjust);
        } else if (v == mDataBinding.tvEdit) {
            if (mPixelDrawRetInfo != null) {
                PixelDrawEditActivity.start(this,
                        copyPixelCells(mPixelDrawRetInfo.pixelCells),
                        mPixelDrawRetInfo.pixelCountOneRow);
            }
        } else if (v == mDataBinding.tvResult) {
            // This passes the object the view currently holds, not a copy.
            PixelDrawRetActivity.start(this, mDataBinding.pixelDrawView.getPixelDrawRetInfo());
        }
    }
}
