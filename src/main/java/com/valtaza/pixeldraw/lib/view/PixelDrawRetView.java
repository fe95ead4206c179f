/*
 * Draws a grid of colored cells, centered and scaled to fit the view, from the cells and row width
 * given to setPixelDrawRetInfo. The same drawCells routine paints both the screen and the
 * off-screen bitmap from getDrawRetBitmap. Color numbers come from PixelDrawRetInfo's material
 * list, so they match that numbering. The protected cellSize, cellIndexAt and copyCells expose the
 * fitted layout and a deep copy of cells.
 */
package com.valtaza.pixeldraw.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a pixel drawing, with optional grid lines and each cell's color number.
 */
public class PixelDrawRetView extends View {
    protected PixelCell[] mCells;
    protected int mCountOneRow;
    private boolean mShowGridLine = true;
    private boolean mShowColorNum;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PixelDrawRetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the caller's cell array itself, so later changes to its cells show on the next redraw.
     * postInvalidate lets this be called off the UI thread.
     */
    public void setPixelDrawRetInfo(PixelDrawRetInfo info) {
        mCells = info.pixelCells;
        mCountOneRow = info.pixelCountOneRow;
        postInvalidate();
    }

    public boolean isShowGridLine() {
        return mShowGridLine;
    }

    public void setShowGridLine(boolean showGridLine) {
        mShowGridLine = showGridLine;
        invalidate();
    }

    public boolean isShowColorNum() {
        return mShowColorNum;
    }

    public void setShowColorNum(boolean showColorNum) {
        mShowColorNum = showColorNum;
        invalidate();
    }

    /**
     * The drawing as shown, on white, at least 10 px per cell.
     */
    public Bitmap getDrawRetBitmap() {
        // Needs setPixelDrawRetInfo to have been called first, since mCells and mCountOneRow are
        // read directly.
        int rows = mCells.length / mCountOneRow;
        // Aims at about 1000 px along the longer side, never below 10 px per cell. For example, 32
        // cells per row and 32 rows give max(10, 1000/32 = 31) = 31, so the bitmap is 992 x 992. A
        // 200-cell row falls back to 10 px, giving 2000 px.
        int cell = Math.max(10, 1000 / Math.max(mCountOneRow, rows));
        Bitmap bitmap = Bitmap.createBitmap(mCountOneRow * cell, rows * cell, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        drawCells(canvas, 0, 0, cell);
        return bitmap;
    }

    /**
     * The side of a cell when the grid is fitted into the view.
     */
    protected float cellSize() {
        // Takes the smaller of the width-fit and height-fit sizes so the whole grid fits. For
        // example, a 640 x 960 view with a 32 x 48 grid gives min(20, 20) = 20.
        return Math.min(getWidth() / (float) mCountOneRow, getHeight() / (float) (mCells.length / mCountOneRow));
    }

    /**
     * The index of the cell under a point of the view, or -1 outside the grid.
     */
    protected int cellIndexAt(float x, float y) {
        float cell = cellSize();
        int rows = mCells.length / mCountOneRow;
        // Subtracts the centering margin first. floor, unlike an int cast, sends a point just left
        // of the grid to column -1 instead of 0, so it is rejected.
        int col = (int) Math.floor((x - (getWidth() - cell * mCountOneRow) / 2) / cell);
        int row = (int) Math.floor((y - (getHeight() - cell * rows) / 2) / cell);
        if (col < 0 || col >= mCountOneRow || row < 0 || row >= rows) return -1;
        return row * mCountOneRow + col;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing until a drawing is set. This also avoids dividing by a zero row width.
        if (mCells == null || mCountOneRow == 0) return;
        float cell = cellSize();
        drawCells(canvas, (getWidth() - cell * mCountOneRow) / 2,
                (getHeight() - cell * (mCells.length / mCountOneRow)) / 2, cell);
    }

    private void drawCells(Canvas canvas, float left, float top, float cell) {
        PixelCell[] cells = mCells;
        int rows = cells.length / mCountOneRow;
        // Maps color values to their material numbers. It is filled only when numbers are shown.
        Map<Integer, Integer> nums = new HashMap<>();
        if (mShowColorNum) {
            PixelDrawRetInfo info = new PixelDrawRetInfo();
            info.pixelCells = cells;
            info.pixelCountOneRow = mCountOneRow;
            for (PixelColorMaterial material : info.getColorMaterialList()) {
                nums.put(material.colorValue, material.colorNum);
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The numbers are half a cell high and centered on the cell's x.
        mPaint.setTextSize(cell / 2);
        for (int i = 0; i < cells.length; i++) {
            int color = cells[i].color;
            // Blank cells are left unpainted, so the background shows through.
            if (color == 0) continue;
            float x = left + (i % mCountOneRow) * cell;
            float y = top + (i / mCountOneRow) * cell;
            mPaint.setColor(color);
            canvas.drawRect(x, y, x + cell, y + cell, mPaint);
            if (mShowColorNum) {
                // Uses luminance weights scaled by 1000, with 128000 as mid-grey. For example,
                // #FFF200 gives 76245 + 142054 = 218299, which is light, so its number is drawn in
                // black.
                boolean light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 128000;
                mPaint.setColor(light ? Color.BLACK : Color.WHITE);
                // The baseline at 0.68 of the cell height centers the digits vertically.
                canvas.drawText(String.valueOf(nums.get(color)), x + cell / 2, y + cell * 0.68f, mPaint);
            }
        }
        // The grid is drawn after the cells so the lines sit on top. It needs rows + 1 horizontal
        // and mCountOneRow + 1 vertical lines to close the outer edges.
        if (mShowGridLine) {
            mPaint.setColor(Color.LTGRAY);
            mPaint.setStrokeWidth(1);
            for (int r = 0; r <= rows; r++) {
                canvas.drawLine(left, top + r * cell, left + mCountOneRow * cell, top + r * cell, mPaint);
            }
            for (int c = 0; c <= mCountOneRow; c++) {
                canvas.drawLine(left + c * cell, top, left + c * cell, top + rows * cell, mPaint);
            }
        }
    }

    /**
     * Copies each cell, so edits to the copy leave the original drawing untouched.
     */
    protected static PixelCell[] copyCells(PixelCell[] cells) {
        PixelCell[] copy = new PixelCell[cells.length];
        for (int i = 0; i < cells.length; i++) {
            copy[i] = cells[i].copy();
        }
        return copy;
    }
}
