/*
 * Edits a pixel grid sampled from the static sBitmap, with pen, erase and fill tools, a colour
 * palette, undo/redo and saving to a JPEG plus a database record. initView starts
 * updatePixelDraw(80), which builds the cells through RxUtil and hands a copy to pixelDrawView.
 * Once loading ends, a change listener sets isSave to 1 and refreshes the undo/redo icons.
 * savePixel writes the image, inserts or reuses mSaveRecord and then sets isSave to 2 or 1. The
 * home and back buttons read isSave to choose between closing and showing the save dialog, whose
 * buttons come back through onClick.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtaza.pixeldraw.lib.db.PdDbUtil;
import com.valtaza.pixeldraw.lib.db.PdRecord;
import com.valtaza.pixeldraw.lib.model.PdColorBean;
import com.valtaza.pixeldraw.lib.model.PdDataProvider;
import com.valtaza.pixeldraw.lib.ui.PixelDrawColorAdapter;
import com.valtaza.pixeldraw.lib.util.PixelDrawUtil;
import com.valtaza.pixeldraw.lib.view.PixelCell;
import com.valtaza.pixeldraw.lib.view.PixelDrawMode;
import com.valtaza.pixeldraw.lib.view.PixelDrawRetInfo;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPixelTempEditBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import jian.ping.zpcl.R;

import stark.common.basic.utils.RxUtil;

/**
 * Edits a pixel grid built from the static sBitmap. isSave is 0 before any save, 1 after a change
 * or a failed save and 2 after a successful one.
 */
public class PixelTempEditActivity extends BaseAc<ActivityPixelTempEditBinding> {

    /**
     * Static handoff: the caller sets it before starting this screen. It is read in the load's
     * doBackground, so it must still hold the bitmap when that runs.
     */
    public static Bitmap sBitmap;
    public int isSave = 0;
    /**
     * Built once in initView and reused on every exit prompt. It is not cancelable, so only its
     * two buttons close it.
     */
    private Dialog mySaveDialog;

    /**
     * Applies only when a new record would be created. Re-saving an existing mSaveRecord skips the
     * count.
     */
    private static final int MAX_RECORD_COUNT = 100;

    /**
     * Null until the first successful save on this screen. Later saves reuse this object, swapping
     * its image file and taking a fresh id from PdDbUtil.insert.
     */
    private PdRecord mSaveRecord;

    private PixelDrawColorAdapter mColorAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_pixel_temp_edit;
    }

    @Override
    public void initView() {
        // Loading is asynchronous, so the grid has no cells until the background step has called
        // setPixelDatas.
        updatePixelDraw(80);
        initColorList();
        SaveDialog();
        mDataBinding.ivTempHome.setOnClickListener(this::onHomeClick);
        // Initial enabled states come from the view. After this, updateUndoRedo keeps the icons
        // and enabled flags in step after each undo, redo or change.
        mDataBinding.ivTempUndo.setEnabled(mDataBinding.pixelDrawView.canUndo());
        mDataBinding.ivTempUndo.setOnClickListener(this::onUndoClick);
        mDataBinding.ivTempRedo.setEnabled(mDataBinding.pixelDrawView.canRedo());
        mDataBinding.ivTempRedo.setOnClickListener(this::onRedoClick);
        mDataBinding.tvTempBack.setOnClickListener(this::onTopBackClick);
        mDataBinding.tvTempComplete.setOnClickListener(this::onCompleteClick);
        mDataBinding.tvTempClear.setOnClickListener(this::onClearClick);
        mDataBinding.tvTempSave.setOnClickListener(this::onSaveClick);
        mDataBinding.ivTempPen.setOnClickListener(this::onPenToolClick);
        mDataBinding.ivTempErase.setOnClickListener(this::onEraseToolClick);
        mDataBinding.ivTempFill.setOnClickListener(this::onFillToolClick);
        // Marks the pen button as selected without calling setPixelDrawMode.
        updateToolView(mDataBinding.ivTempPen);
    }

    /**
     * Sizes the dialog to 85% of the screen width and centres it; on a 1080-pixel-wide screen that
     * is (int)(1080 * 0.85) = 918. Both buttons use the activity as their listener, so onClick
     * tells them apart by view id.
     */
    private void SaveDialog() {
        mySaveDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_clip_save, null);
        mySaveDialog.setContentView(view);
        mySaveDialog.setCancelable(false);
        Window window = mySaveDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (dm.widthPixels * 0.85);
        window.setAttributes(lp);
        TextView ivSaveCancel = view.findViewById(R.id.ivSaveCancel);
        ivSaveCancel.setOnClickListener(this);
        TextView ivSaveConfirm = view.findViewById(R.id.ivSaveConfirm);
        ivSaveConfirm.setOnClickListener(this);
    }

    private void onHomeClick(View view) {
        // The save prompt appears only after a change or a failed save (state 1). States 0 and 2
        // close at once.
        if (isSave == 1) {
            mySaveDialog.show();
        } else {
            finish();

        }
    }

    private void onUndoClick(View view) {
        mDataBinding.pixelDrawView.undo();
        updateUndoRedo();
    }

    private void onRedoClick(View view) {
        mDataBinding.pixelDrawView.redo();
        updateUndoRedo();
    }

    /**
     * Same rule as onHomeClick: the prompt appears only in state 1.
     */
    private void onTopBackClick(View view) {
        if (isSave == 1) {
            mySaveDialog.show();
        } else {
            finish();

        }

    }

    private void onCompleteClick(View view) {
        // Must be set before startActivity so the next screen reads the current drawing. This path
        // does not save and does not change isSave.
        CompletePixelCreateActivity.sRetInfo = mDataBinding.pixelDrawView.getPixelDrawRetInfo();
        startActivity(CompletePixelCreateActivity.class);
    }

    private void onClearClick(View view) {
        mDataBinding.pixelDrawView.clear();
    }

    private void onSaveClick(View view) {
        // State 2 blocks repeat saves until a change sets isSave back to 1. States 0 and 1 save
        // and stay open, since close is false.
        if (isSave == 2) {
            ToastUtils.showShort(R.string.AlreadySaved);
        } else {
            savePixel(false);
        }
    }

    private void onPenToolClick(View view) {
        // clearTool must run first: it puts every icon back to its unselected drawable, then the
        // chosen tool gets its active one. Reversing the order would overwrite the active icon.
        clearTool();
        mDataBinding.pixelDrawView.setPixelDrawMode(PixelDrawMode.PEN);
        mDataBinding.ivTempPen.setImageResource(R.drawable.icon_tjps_hb);
        updateToolView(mDataBinding.ivTempPen);
    }

    private void onEraseToolClick(View view) {
        clearTool();
        mDataBinding.pixelDrawView.setPixelDrawMode(PixelDrawMode.ERASE);
        mDataBinding.ivTempErase.setImageResource(R.drawable.icon_tjps_xpc);
        updateToolView(mDataBinding.ivTempErase);
    }

    private void onFillToolClick(View view) {
        clearTool();
        mDataBinding.pixelDrawView.setPixelDrawMode(PixelDrawMode.FILL);
        mDataBinding.ivTempFill.setImageResource(R.drawable.icon_tjps_yqt);
        updateToolView(mDataBinding.ivTempFill);
    }

    private void clearTool() {
        mDataBinding.ivTempPen.setImageResource(R.drawable.icon_tjps_hb2);
        mDataBinding.ivTempErase.setImageResource(R.drawable.icon_tjps_xpc2);
        mDataBinding.ivTempFill.setImageResource(R.drawable.icon_tjps_yqt2);
    }

    /**
     * Checks the record limit for a new record before showing the progress dialog. The JPEG write
     * and the database insert run in the background; close finishes the screen once they succeed.
     */
    private void savePixel(boolean close) {
        // Checked before the progress dialog appears, so a refused save leaves isSave and the
        // screen unchanged.
        if (mSaveRecord == null && PdDbUtil.getPdRecordsCount() >= MAX_RECORD_COUNT) {
            ToastUtils.showShort(R.string.pd_max_record_limit_tip);
            return;
        }

        showDialog(getString(R.string.saving));
        // Taken on the calling thread before the background step, so the saved image is the grid
        // as it was at the tap.
        Bitmap bitmap = mDataBinding.pixelDrawView.getDrawRetBitmap();
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // The name includes System.currentTimeMillis(), so each save writes a new file
                // rather than overwriting the last one.
                String filePath = getSaveFilePath();
                boolean res = ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG);
                // If the write fails, no record is created or changed and accept receives false,
                // which sets state 1.
                if (res) {
                    PdRecord saveRecord;
                    // On a repeat save, the previous image path goes to FileUtils.delete before the record
                    // gets the new path.
                    if (mSaveRecord != null) {
                        FileUtils.delete(mSaveRecord.getImgPath());
                        saveRecord = mSaveRecord;
                    } else {
                        // Assigns the field too, so the next save takes the reuse branch above.
                        mSaveRecord = saveRecord = new PdRecord();
                    }
                    saveRecord.setImgPath(filePath);
                    saveRecord.setName(FileUtils.getFileName(filePath));
                    PixelDrawRetInfo info = mDataBinding.pixelDrawView.getPixelDrawRetInfo();
                    saveRecord.setDataJson(info.getSaveJson());
                    // The record's id is overwritten with the insert's long result, cast to int.
                    saveRecord.setId((int) PdDbUtil.insert(saveRecord));
                }
                emitter.onNext(res);
            }

            @Override
            public void accept(Boolean ret) {
                dismissDialog();
                // Guards against a null result; any non-true value counts as a failure.
                if (ret != null && ret) {
                    isSave = 2;
                    ToastUtils.showShort(getString(R.string.save_success));
                    // close is true only on the dialog-confirm path, so only that path leaves the
                    // screen after a successful save.
                    if (close) finish();
                } else {
                    isSave = 1;
                    ToastUtils.showShort(getString(R.string.save_failure));
                }

            }
        });
    }

    private String getSaveFilePath() {
        // Joins the app's internal files directory, "/image", the xie string resource, the current
        // time in milliseconds and the jpg string resource.
        return new StringBuilder(PathUtils.getInternalAppFilesPath() + "/image" + getString(R.string.xie)).append(System.currentTimeMillis())
            .append(getString(R.string.jpg))
            .toString();
    }

    private void updatePixelDraw(final int pixelCountOneRow) {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<PixelDrawRetInfo>() {
            @Override
            public void doBackground(ObservableEmitter<PixelDrawRetInfo> emitter) {
                // 初始化像素格子
                PixelCell[] pixelCells = PixelDrawUtil.getPixelCell(sBitmap, pixelCountOneRow, pixelCountOneRow);
                PixelDrawRetInfo info = new PixelDrawRetInfo();
                info.pixelCells = pixelCells;
                info.pixelCountOneRow = pixelCountOneRow;
                mDataBinding.pixelDrawView
                    .setPixelDatas(copyPixelCells(info.pixelCells), info.pixelCountOneRow);
                emitter.onNext(info);
            }

            @Override
            public void accept(PixelDrawRetInfo pixelDrawRetInfo) {
                dismissDialog();
                // Attached only after loading finishes, so no change can set isSave before then.
                // From then on every change sets state 1, even after a successful save, which
                // brings the exit prompt back.
                mDataBinding.pixelDrawView
                    .setDoChangeListener(changeCount -> { isSave = 1; updateUndoRedo(); });
            }
        });

    }

    /**
     * Returns null for null input. Otherwise it calls copy() on each element, so every element
     * must be non-null.
     */
    private PixelCell[] copyPixelCells(PixelCell[] pixelCells) {
        if (pixelCells == null) return null;
        PixelCell[] retCells = new PixelCell[pixelCells.length];
        for (int i = 0; i < pixelCells.length; i++) {
            retCells[i] = pixelCells[i].copy();
        }
        return retCells;
    }

    private void initColorList() {
        List<PdColorBean> pdColorList = PdDataProvider.getColorList();
        // Span count is half the colour count plus one. For 20 colours that gives 20/2 + 1 = 11
        // columns, so the palette takes two rows, 11 then 9; for 21 colours it is also 11 columns,
        // with rows of 11 and 10.
        GridLayoutManager manager = new GridLayoutManager(this, pdColorList.size() / 2 + 1);
        mDataBinding.rvTempColor.setLayoutManager(manager);
        mColorAdapter = new PixelDrawColorAdapter();
        mColorAdapter.setOnItemClickListener(this);
        mColorAdapter.setNewInstance(pdColorList);
        mDataBinding.rvTempColor.setAdapter(mColorAdapter);
        // Starts the view with whatever colour the adapter reports as selected, before any tap.
        mDataBinding.pixelDrawView.setCurCellColor(mColorAdapter.getSelectedColor());
    }

    @Override
    public void initData() {
    }

    private void updateToolView(View toolView) {
        mDataBinding.ivTempPen.setSelected(false);
        mDataBinding.ivTempErase.setSelected(false);
        mDataBinding.ivTempFill.setSelected(false);
        toolView.setSelected(true);
    }

    public final void updateUndoRedo() {
        // The icon and the enabled flag are both derived from canUndo and canRedo, so they cannot
        // disagree.
        if (mDataBinding.pixelDrawView.canUndo()) {
            mDataBinding.ivTempUndo.setImageResource(R.drawable.icon_cx1);
        } else {
            mDataBinding.ivTempUndo.setImageResource(R.drawable.icon_cx11);
        }

        if (mDataBinding.pixelDrawView.canRedo()) {
            mDataBinding.ivTempRedo.setImageResource(R.drawable.icon_cx2);
        } else {
            mDataBinding.ivTempRedo.setImageResource(R.drawable.icon_cx22);
        }

        mDataBinding.ivTempUndo.setEnabled(mDataBinding.pixelDrawView.canUndo());
        mDataBinding.ivTempRedo.setEnabled(mDataBinding.pixelDrawView.canRedo());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSaveCancel:
                mySaveDialog.dismiss();
                // Cancel drops unsaved changes and closes without writing anything.
                finish();
                break;
            case R.id.ivSaveConfirm:
                if (isSave == 2) {
                    return;
                }
                // The screen closes once the save has succeeded; a refused or failed save stays.
                mySaveDialog.dismiss();
                // Runs after the dialog is dismissed, so the progress dialog from savePixel is not
                // hidden behind it.
                savePixel(true);
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Redraws the list only when the selection moves. The colour is reapplied to the view on
        // every tap, including a tap on the current colour.
        if (mColorAdapter.selectedPosition != position) {
            mColorAdapter.selectedPosition = position;
            mColorAdapter.notifyDataSetChanged();
        }
        mDataBinding.pixelDrawView.setCurCellColor(mColorAdapter.getSelectedColor());

        // Shows the chosen colour as a solid swatch in the current-colour preview.
        ColorDrawable colorDrawable = new ColorDrawable(mColorAdapter.getSelectedColor());
        mDataBinding.ivTempCurColor.setImageDrawable(colorDrawable);
    }
}
