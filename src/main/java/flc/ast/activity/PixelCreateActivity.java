/*
 * Hosts a pixel-art editor that loads a grid from the static pixelDatas and pixelCountOneRow, or a
 * blank 32 by 32 grid if none is given. The user draws with pen, eraser or fill in a palette
 * color, and the result is saved as a JPEG file plus a database record. The isSave field links the
 * controls: the drawing view's change listener sets it to 1, and a successful save sets it to 2.
 * The back button, the exit dialog, Complete and Save all branch on it. initView runs CreateCanvas
 * before initColorList, because initColorList writes the first palette color into the already
 * filled drawing view.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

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
import com.valtaza.pixeldraw.lib.view.PixelCell;
import com.valtaza.pixeldraw.lib.view.PixelDrawMode;
import com.valtaza.pixeldraw.lib.view.PixelDrawView;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPixelCreateBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.List;

import jian.ping.zpcl.R;

import stark.common.basic.utils.RxUtil;

public class PixelCreateActivity extends BaseAc<ActivityPixelCreateBinding> {
    /**
     * Cap on stored records. It is checked only when a new record would be created, so re-saving
     * this drawing's existing record is not blocked by it.
     */
    private static final int MAX_RECORD_COUNT = 100;
    /**
     * These copies are made in CreateCanvas before the blank fallback is built, so with no input
     * they hold null and not the 32 by 32 grid.
     */
    private static PixelCell[] sPixelCells;//像素详细信息，处理后
    private static int sPixelCountOneRow;//一行像素数量

    /**
     * Filled by the caller before this screen starts. Each int becomes the color of one cell, read
     * in order with pixelCountOneRow cells per row.
     */
    public static int[] pixelDatas;// 像素数据，从数据库或其它地方获取
    public static int pixelCountOneRow;//一行像素数量
    /**
     * Record written by the first successful save. Later saves reuse it, delete its previous image
     * file and point it at the new one.
     */
    private PdRecord mSaveRecord;
    private PixelDrawColorAdapter mColorAdapter;


    /**
     * Edit state: 0 means untouched, 1 means edited and unsaved, 2 means saved. It is set to 1 by
     * the change listener and by a failed save, and to 2 only by a successful save.
     */
    public int isSave = 0;

    /**
     * Each input int becomes a PixelCell with 0 as its second argument. Null or empty input falls
     * back to 32 * 32 = 1024 cells built from 0, laid out 32 per row.
     */
    private void CreateCanvas() {
        //获取图片
        PixelCell[] cells = null;
        if (pixelDatas != null && pixelDatas.length > 0) {
            cells = new PixelCell[pixelDatas.length];
            for (int i = 0; i < pixelDatas.length; i++) {
                cells[i] = new PixelCell(pixelDatas[i], 0);
            }
        }
        sPixelCells = cells;
        sPixelCountOneRow = pixelCountOneRow;
        int countOneRow = pixelCountOneRow;

        if (cells == null || cells.length == 0) {
            int allLen = 32 * 32;
            cells = new PixelCell[allLen];
            for (int i = 0; i < allLen; i++) {
                cells[i] = new PixelCell(0, 0);
            }
            countOneRow = 32;
        }
        mDataBinding.pixelDrawView.setPixelDatas(cells, countOneRow);
        //改变没有保存的回调
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener is attached one second after the grid is set, so isSave stays 0
                // until then. Each reported change marks the drawing unsaved and refreshes the
                // undo and redo buttons.
                mDataBinding.pixelDrawView.setDoChangeListener(new PixelDrawView.OnDoChangeListener() {
                    @Override
                    public void onDoChange(int changeCount) {
                        isSave = 1;
                        updateUndoRedo();
                    }
                });
            }
        }, 1000);
    }

    //取消保存
    private Dialog mySaveDialog;

    /**
     * Builds the exit prompt once, as a non-cancelable dialog so it can only close through its two
     * buttons, which both route to onClick. Its width is 85% of the screen, for example 918 px on
     * a 1080 px wide display.
     */
    private void SaveDialog() {
        mySaveDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_clip_save, null);
        mySaveDialog.setContentView(inflate);
        mySaveDialog.setCancelable(false);
        Window window = mySaveDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (displayMetrics.widthPixels * 0.85);
        window.setAttributes(attributes);
        inflate.findViewById(R.id.ivSaveCancel).setOnClickListener(this);
        inflate.findViewById(R.id.ivSaveConfirm).setOnClickListener(this);
    }

    //清空工具状态
    private void clearTool() {
        // Resets all three tool icons to their inactive images, so the tapped tool can then set
        // its own active one.
        mDataBinding.ivCreatePen.setImageResource(R.drawable.icon_tjps_hb2);
        mDataBinding.ivCreateErase.setImageResource(R.drawable.icon_tjps_xpc2);
        mDataBinding.ivCreateFill.setImageResource(R.drawable.icon_tjps_yqt2);
    }

    //颜色
    private void initColorList() {
        List<PdColorBean> colorList = PdDataProvider.getColorList();
        // Columns are half the color count plus one, so the palette fits in two rows; for example,
        // 10 colors give 6 columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, colorList.size() / 2 + 1);
        mDataBinding.rvCreateColor.setLayoutManager(gridLayoutManager);
        mColorAdapter = new PixelDrawColorAdapter();
        mColorAdapter.setOnItemClickListener(this);
        mColorAdapter.setNewInstance(colorList);
        mDataBinding.rvCreateColor.setAdapter(mColorAdapter);
        // Pushes the adapter's initial selection into the drawing view so the first strokes use
        // that color.
        int curColor = mColorAdapter.getSelectedColor();
        mDataBinding.pixelDrawView.setCurCellColor(curColor);
    }

    @Override
    public void initData() {

    }

    @Override
    public int onCreate() {
        return R.layout.activity_pixel_create;
    }

    @Override
    public void initView() {
        //像素绘制
        CreateCanvas();
        //颜色
        initColorList();
        //保存提示框
        SaveDialog();
        // Only unsaved edits (state 1) trigger the prompt; untouched or saved drawings close at
        // once.
        mDataBinding.ivCreateBack.setOnClickListener(v -> {
            if (isSave == 1) {
                mySaveDialog.show();
            } else {
                finish();
            }
        });

        //撤销
        mDataBinding.ivCreateUndo.setEnabled(mDataBinding.pixelDrawView.canUndo());
        // Each undo or redo refreshes both buttons, since either one can change the other's
        // availability.
        mDataBinding.ivCreateUndo.setOnClickListener(v -> {
            mDataBinding.pixelDrawView.undo();
            updateUndoRedo();
        });

        //恢复
        mDataBinding.ivCreateRedo.setEnabled(mDataBinding.pixelDrawView.canRedo());
        mDataBinding.ivCreateRedo.setOnClickListener(v -> {
            mDataBinding.pixelDrawView.redo();
            updateUndoRedo();
        });

        //完成
        mDataBinding.tvCreateComplete.setOnClickListener(v -> {
            // Complete requires at least one edit. The result travels through the static sRetInfo,
            // so it is assigned before the next screen starts.
            if (isSave == 0) {
                ToastUtils.showShort(R.string.NotEdited);
            } else {
                CompletePixelCreateActivity.sRetInfo = mDataBinding.pixelDrawView.getPixelDrawRetInfo();
                startActivity(CompletePixelCreateActivity.class);
            }
        });

        //清空
        mDataBinding.tvCreateClear.setOnClickListener(v -> {
            mDataBinding.pixelDrawView.clear();
        });

        //保存
        mDataBinding.tvCreateSave.setOnClickListener(v -> {
            // Only state 2 is refused, so an untouched canvas (state 0) can still be saved.
            if (isSave == 2) {
                ToastUtils.showShort(R.string.AlreadySaved);
            } else {
                savePixel(false);
            }
        });

        // Each tool button follows the same order: reset icons, switch the view's mode, show the
        // active icon, then move the selection.
        mDataBinding.ivCreatePen.setOnClickListener(v -> {
            clearTool();
            mDataBinding.pixelDrawView.setPixelDrawMode(PixelDrawMode.PEN);
            mDataBinding.ivCreatePen.setImageResource(R.drawable.icon_tjps_hb);
            updateToolView(mDataBinding.ivCreatePen);
        });

        mDataBinding.ivCreateErase.setOnClickListener(v -> {
            clearTool();
            mDataBinding.pixelDrawView.setPixelDrawMode(PixelDrawMode.ERASE);
            mDataBinding.ivCreateErase.setImageResource(R.drawable.icon_tjps_xpc);
            updateToolView(mDataBinding.ivCreateErase);
        });

        mDataBinding.ivCreateFill.setOnClickListener(v -> {
            clearTool();
            mDataBinding.pixelDrawView.setPixelDrawMode(PixelDrawMode.FILL);
            mDataBinding.ivCreateFill.setImageResource(R.drawable.icon_tjps_yqt);
            updateToolView(mDataBinding.ivCreateFill);
        });
        // Marks the pen as the selected tool at start-up.
        updateToolView(mDataBinding.ivCreatePen);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel discards the edits and closes the screen.
            case R.id.ivSaveCancel://取消
                mySaveDialog.dismiss();
                finish();
                break;
            case R.id.ivSaveConfirm://保存
                // When the drawing is already saved, this returns early and the dialog stays open.
                if (isSave == 2) {
                    return;
                }
                mySaveDialog.dismiss();
                // close=true makes a successful save finish the screen; on failure the screen
                // stays open.
                savePixel(true);
                break;
        }
    }

    //保存
    private void savePixel(boolean close) {
        // With 100 records stored, a first save is refused with a toast, while a re-save of this
        // drawing still proceeds.
        if (mSaveRecord == null && PdDbUtil.getPdRecordsCount() >= MAX_RECORD_COUNT) {
            ToastUtils.showShort(R.string.pd_max_record_limit_tip);
            return;
        }
        showDialog(getString(R.string.saving));
        // The bitmap is captured before the background work starts, so the file reflects the
        // canvas at the moment of the tap.
        Bitmap bitmap = mDataBinding.pixelDrawView.getDrawRetBitmap();

        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                String filePath = getSaveFilePath();
                boolean isSuccess = ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG);
                if (isSuccess) {
                    PdRecord record;
                    // The old image is deleted and the record rewritten only after the new JPEG
                    // was written. A failed write leaves the previous file and record as they
                    // were.
                    if (mSaveRecord != null) {
                        FileUtils.delete(mSaveRecord.getImgPath());
                        record = mSaveRecord;
                    } else {
                        record = new PdRecord();
                        mSaveRecord = record;
                    }
                    record.setImgPath(filePath);
                    record.setName(FileUtils.getFileName(filePath));
                    record.setDataJson(mDataBinding.pixelDrawView.getPixelDrawRetInfo().getSaveJson());
                    long insertId = PdDbUtil.insert(record);
                    // The returned id is stored back into the record that later saves of this
                    // drawing reuse.
                    record.setId((int) insertId);
                }
                emitter.onNext(isSuccess);
            }

            @Override
            public void accept(Boolean isSuccess) {
                dismissDialog();
                // A null result is treated as failure.
                if (isSuccess != null && isSuccess) {
                    isSave = 2;
                    ToastUtils.showShort(getString(R.string.save_success));
                    if (close) finish();
                } else {
                    isSave = 1;
                    ToastUtils.showShort(getString(R.string.save_failure));
                }
            }
        });
    }

    @NonNull
    private String getSaveFilePath() {
        // Files go into an image folder under the app's internal files directory and are named by
        // the current time in milliseconds. The separator and extension come from string
        // resources.
        String dir = PathUtils.getInternalAppFilesPath() + "/image" + getString(R.string.xie);
        return dir + System.currentTimeMillis() + getString(R.string.jpg);
    }

    /**
     * 更新撤销和恢复控件状态，及显示状态
     */

    public final void updateUndoRedo() {
        // Swaps each icon between its active and inactive image, then enables each button only
        // when the view reports history in that direction.
        if (mDataBinding.pixelDrawView.canUndo()) {
            mDataBinding.ivCreateUndo.setImageResource(R.drawable.icon_cx1);
        } else {
            mDataBinding.ivCreateUndo.setImageResource(R.drawable.icon_cx11);
        }
        if (mDataBinding.pixelDrawView.canRedo()) {
            mDataBinding.ivCreateRedo.setImageResource(R.drawable.icon_cx2);
        } else {
            mDataBinding.ivCreateRedo.setImageResource(R.drawable.icon_cx22);
        }
        mDataBinding.ivCreateUndo.setEnabled(mDataBinding.pixelDrawView.canUndo());
        mDataBinding.ivCreateRedo.setEnabled(mDataBinding.pixelDrawView.canRedo());
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The list is rebound only when the selection changes. The color is still pushed to the
        // drawing view and to the preview swatch on every tap.
        if (mColorAdapter.selectedPosition != position) {
            mColorAdapter.selectedPosition = position;
            mColorAdapter.notifyDataSetChanged();
        }
        int curColor = mColorAdapter.getSelectedColor();
        mDataBinding.pixelDrawView.setCurCellColor(curColor);
        ColorDrawable colorDraw = new ColorDrawable(mColorAdapter.getSelectedColor());
        mDataBinding.ivCreateCurColor.setImageDrawable(colorDraw);
    }

    /**
     * Clears the selected state on all three tool buttons first, so only the given view ends up
     * selected.
     */
    private void updateToolView(View view) {
        //工具
        mDataBinding.ivCreatePen.setSelected(false);
        mDataBinding.ivCreateErase.setSelected(false);
        mDataBinding.ivCreateFill.setSelected(false);
        view.setSelected(true);
    }
}
