/*
 * Runs the pixel-grid editor screen. The static start methods store the cells, the row width and
 * an optional record in static fields before they launch the screen. initView then loads them into
 * the drawing view, or builds a blank 32x32 grid, and onDestroy clears the cells and the record.
 * The tool tabs switch between pen, erase and fill modes, the colour grid sets the current cell
 * colour, and the undo and redo buttons are re-enabled after each change. Saving writes the
 * drawing as a JPEG in the background and then inserts a database record or overwrites the
 * existing one.
 */
package com.valtaza.pixeldraw.lib.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.pixeldraw.lib.databinding.ActivityPixelDrawEditBinding;
import com.valtaza.pixeldraw.lib.db.PdDbUtil;
import com.valtaza.pixeldraw.lib.db.PdRecord;
import com.valtaza.pixeldraw.lib.model.PdColorBean;
import com.valtaza.pixeldraw.lib.model.PdDataProvider;
import com.valtaza.pixeldraw.lib.util.PixelDrawUtil;
import com.valtaza.pixeldraw.lib.view.PixelCell;
import com.valtaza.pixeldraw.lib.view.PixelDrawMode;
import com.valtaza.pixeldraw.lib.view.PixelDrawRetInfo;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import jian.ping.zpcl.R;

import stark.common.basic.base.BaseNoModelActivity;
import stark.common.basic.utils.DialogUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StatusBarUtils;

public class PixelDrawEditActivity extends BaseNoModelActivity<ActivityPixelDrawEditBinding> {

    private PixelDrawColorAdapter mColorAdapter;

    /**
     * Static so that the start methods can pass arrays to the new instance without an Intent;
     * onDestroy clears it.
     */
    private static PixelCell[] sPixelCells;
    private static int sPixelCountOneRow;

    /**
     * Set only by the record-based start method. It is copied into mSaveRecord, where null means
     * the next save creates a new record.
     */
    private static PdRecord sRecord;
    private PdRecord mSaveRecord;


    /**
     * The cap on stored records. save checks it only before it creates a record.
     */
    private static final int MAX_RECORD_COUNT = 100;


    @Override
    public void initData() {
        // Copies the record into the instance so that later saves in this session overwrite it.
        mSaveRecord = sRecord;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this::onBackClick);
        // The buttons start with the enabled state the view reports, and updateUndoRedo refreshes
        // them after each edit.
        mDataBinding.ivCancel.setEnabled(mDataBinding.pixelDrawView.canUndo());
        mDataBinding.ivCancel.setOnClickListener(this::onUndoClick);
        mDataBinding.ivForward.setEnabled(mDataBinding.pixelDrawView.canRedo());
        mDataBinding.ivForward.setOnClickListener(this::onRedoClick);
        mDataBinding.ivPreview.setOnClickListener(this::onPreviewClick);
        mDataBinding.ivClear.setOnClickListener(this::onClearClick);
        mDataBinding.ivSave.setOnClickListener(this::onSaveClick);
        mDataBinding.ivTab1.setOnClickListener(this::onPenClick);
        mDataBinding.ivTab2.setOnClickListener(this::onEraseClick);
        mDataBinding.ivTab3.setOnClickListener(this::onFillClick);

        // Highlights the pen tab at start.
        updateToolView(mDataBinding.ivTab1);

        PixelCell[] pixelCells = sPixelCells;
        int pixelCountOneRow = sPixelCountOneRow;
        // A null or empty array gives 1024 cells, each PixelCell(0, 0), with 32 per row, and any
        // row width that was passed in is ignored.
        if (pixelCells == null || pixelCells.length == 0) {
            pixelCells = new PixelCell[32 * 32];
            for (int i = 0; i < 32 * 32; i++) {
                pixelCells[i] = new PixelCell(0, 0);
            }
            pixelCountOneRow = 32;
        }
        // Reached only with a non-empty array, for example start(activity, cells, 0), because the
        // blank-grid branch always sets the width to 32.
        if (pixelCountOneRow == 0) {
            throw new RuntimeException("The pixelCountOneRow param cannot be 0");
        }
        mDataBinding.pixelDrawView.setPixelDatas(pixelCells, pixelCountOneRow);
        mDataBinding.pixelDrawView.setDoChangeListener(this::onCellsChanged);

        List<PdColorBean> colorList = PdDataProvider.getColorList();
        // The column count is size/2+1, so 20 colours give 11 columns and the palette fits in at
        // most two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, colorList.size() / 2 + 1);
        mDataBinding.rv.setLayoutManager(layoutManager);
        mColorAdapter = new PixelDrawColorAdapter();
        mColorAdapter.setOnItemClickListener(this);
        mColorAdapter.setNewInstance(colorList);
        mDataBinding.rv.setAdapter(mColorAdapter);

        // Matches the view's colour to the adapter's default selection at position 0.
        mDataBinding.pixelDrawView.setCurCellColor(mColorAdapter.getSelectedColor());
    }

    /**
     * Builds a path of the form <internal files>/pixelDraw/<millis>.jpg, so each save made in a
     * different millisecond gets a different file.
     */
    private String getSaveFilePath() {
        return new StringBuilder(PathUtils.getInternalAppFilesPath()).append("/pixelDraw/")
                .append(System.currentTimeMillis())
                .append(".jpg")
                .toString();
    }

    private void onBackClick(View v) {
        // Goes through onBackPressed so that the back icon also asks for confirmation.
        onBackPressed();
    }

    private void onUndoClick(View v) {
        mDataBinding.pixelDrawView.undo();
        // Refreshes the buttons after the view's history changes.
        updateUndoRedo();
    }

    private void onRedoClick(View v) {
        mDataBinding.pixelDrawView.redo();
        updateUndoRedo();
    }

    private void onPreviewClick(View v) {
        PixelDrawRetActivity.start(this, mDataBinding.pixelDrawView.getPixelDrawRetInfo());
    }

    private void onClearClick(View v) {
        mDataBinding.pixelDrawView.clear();
    }

    private void onSaveClick(View v) {
        save();
    }

    private void onPenClick(View v) {
        mDataBinding.pixelDrawView.setPixelDrawMode(PixelDrawMode.PEN);
        updateToolView(mDataBinding.ivTab1);
    }

    private void onEraseClick(View v) {
        mDataBinding.pixelDrawView.setPixelDrawMode(PixelDrawMode.ERASE);
        updateToolView(mDataBinding.ivTab2);
    }

    private void onFillClick(View v) {
        mDataBinding.pixelDrawView.setPixelDrawMode(PixelDrawMode.FILL);
        updateToolView(mDataBinding.ivTab3);
    }

    /**
     * The change count is ignored; any change only refreshes the undo and redo state.
     */
    private void onCellsChanged(int changeCount) {
        updateUndoRedo();
    }

    private void onExitConfirmed() {
        finish();
    }

    private void save() {
        // Overwriting an existing record adds none, so the limit applies to new records only.
        if (mSaveRecord == null && PdDbUtil.getPdRecordsCount() >= MAX_RECORD_COUNT) {
            ToastUtils.showShort(R.string.pd_max_record_limit_tip);
            return;
        }

        showDialog(getString(R.string.saving));
        // Captures the bitmap on the calling thread before the background work starts.
        Bitmap pixelDrawRetBitmap = mDataBinding.pixelDrawView.getDrawRetBitmap();
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                //写入文件
                String saveFilePath = getSaveFilePath();
                // When the write fails, the database is left untouched and false is emitted.
                boolean isSaveSuc = ImageUtils.save(pixelDrawRetBitmap,
                        saveFilePath, Bitmap.CompressFormat.JPEG);

                //写入数据库
                if (isSaveSuc) {
                    PdRecord pdRecord = null;
                    // Overwrite case: the old image file is deleted and the same record object is
                    // inserted again with the new path and data.
                    if (mSaveRecord != null) {
                        pdRecord = mSaveRecord; //覆盖
                        //删除旧图片
                        FileUtils.delete(pdRecord.getImgPath());
                    } else {
                        pdRecord = new PdRecord();
                        // Stored so that the next save in this session overwrites this record and
                        // does not add another.
                        mSaveRecord = pdRecord;
                    }
                    pdRecord.setImgPath(saveFilePath);
                    pdRecord.setName(FileUtils.getFileName(saveFilePath));
                    pdRecord.setDataJson(mDataBinding.pixelDrawView.getPixelDrawRetInfo().getSaveJson());
                    // The id that insert returns is narrowed to int and written back onto the
                    // record.
                    int id = (int) PdDbUtil.insert(pdRecord);
                    pdRecord.setId(id);
                }

                emitter.onNext(isSaveSuc);
            }

            @Override
            public void accept(Boolean isSuccess) {
                dismissDialog();
                // Checks for null before unboxing, so a null result shows the failure toast.
                if (isSuccess != null && isSuccess) {
                    ToastUtils.showShort(getString(R.string.save_success));
                } else {
                    ToastUtils.showShort(getString(R.string.save_failure));
                }
            }
        });

    }

    private void showExitDialog() {
        // Confirming runs onExitConfirmed, which finishes the screen; cancelling just closes the
        // dialog.
        DialogUtil.asConfirm(this, getString(R.string.prompt), "确定退出绘制？", getString(R.string.cancel),
                getString(R.string.confirm1), this::onExitConfirmed, null, false).show();
    }

    @Override
    public int onCreate() {
        StatusBarUtils.setStatusBarTranslate(this);
        StatusBarUtils.setSystemStatusTextColor(true, this);
        return R.layout.activity_pixel_draw_edit;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The list is refreshed only when the selection moves, but the colour is always applied
        // again below.
        if (mColorAdapter.selectedPosition != position) {
            mColorAdapter.selectedPosition = position;
            mColorAdapter.notifyDataSetChanged();
        }

        mDataBinding.pixelDrawView.setCurCellColor(mColorAdapter.getSelectedColor());
        ColorDrawable drawable = new ColorDrawable(mColorAdapter.getSelectedColor());
        // Updates the swatch that shows the current colour.
        mDataBinding.ivCurColor.setImageDrawable(drawable);
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Each colour becomes a cell with 0 as its second value. Null or empty colours pass null cells, which
     * leads initView to the blank 32x32 grid.
     */
    public static void start(Activity activity, int[] colors, int pixelCountOneRow) {
        PixelCell[] cells = null;
        if (colors != null && colors.length > 0) {
            cells = new PixelCell[colors.length];
            for (int i = 0; i < colors.length; i++) {
                cells[i] = new PixelCell(colors[i], 0);
            }
        }
        // Passes null cells when colours are absent, so the editor falls back to its blank grid.
        start(activity, cells, pixelCountOneRow);
    }

    public static void start(Activity activity, PixelCell[] cells, int pixelCountOneRow) {
        // Stored before the launch because initView of the new instance reads these fields.
        sPixelCells = cells;
        sPixelCountOneRow = pixelCountOneRow;
        activity.startActivity(IntentUtil.getIntent(activity, PixelDrawEditActivity.class));
    }

    public static void start(Activity activity, PdRecord record) {
        sRecord = record;
        // Decodes the record into cells and a row width, and leaves sRecord set so the editor
        // overwrites this record when it saves.
        PixelDrawRetInfo info = PixelDrawUtil.getPixelDrawRetInfoFromPdRecord(sRecord);
        start(activity, info.pixelCells, info.pixelCountOneRow);
    }

    /**
     * Clears all three tabs and then selects one, so exactly one tab appears selected.
     */
    private void updateToolView(View selectedView) {
        mDataBinding.ivTab1.setSelected(false);
        mDataBinding.ivTab2.setSelected(false);
        mDataBinding.ivTab3.setSelected(false);
        selectedView.setSelected(true);
    }

    private void updateUndoRedo() {
        mDataBinding.ivCancel.setEnabled(mDataBinding.pixelDrawView.canUndo());
        mDataBinding.ivForward.setEnabled(mDataBinding.pixelDrawView.canRedo());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static references so that a later launch without data starts blank. The row
        // width is not reset, but the blank-grid branch replaces it with 32.
        sPixelCells = null;
        sRecord = null;
    }
}
