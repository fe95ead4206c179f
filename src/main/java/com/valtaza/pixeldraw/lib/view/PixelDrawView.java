/*
 * Keeps an editable grid of cells with an undo and a redo history. A stroke begins at ACTION_DOWN
 * by saving copyCells(mCells) and painting through paint(). Move events keep painting. At
 * ACTION_UP or ACTION_CANCEL, commit() pushes that saved grid onto the undo stack if any cell
 * changed. undo() and redo() swap whole cell arrays between the two stacks and mCells. Each path
 * ends in onChanged(), which redraws and reports the undo depth to the listener.
 */
package com.valtaza.pixeldraw.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The editable grid: a touch paints by the mode, each stroke is one undo step.
 */
public class PixelDrawView extends PixelDrawRetView {
    /**
     * Each entry is a whole grid as it stood before one change, with the latest change on top.
     */
    private final Deque<PixelCell[]> mUndo = new ArrayDeque<>();
    /**
     * Filled only by undo(), and emptied by every commit and by setPixelDatas.
     */
    private final Deque<PixelCell[]> mRedo = new ArrayDeque<>();
    private PixelDrawMode mMode = PixelDrawMode.PEN;
    /**
     * Stays 0, the same value ERASE paints, until setCurCellColor is called.
     */
    private int mCurCellColor;
    private boolean mCanTouch = true;
    private PixelCell[] mStrokeBefore;
    /**
     * Set by paint only when a cell really changes colour, so a tap that changes nothing adds no
     * undo step.
     */
    private boolean mStrokeChanged;
    private OnDoChangeListener mDoChangeListener;

    public interface OnDoChangeListener {
        /**
         * Called after every change of the cells, with the number of steps that can be undone.
         */
        void onDoChange(int changeCount);
    }

    public PixelDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * May be called from any thread: the grid is redrawn on the main thread. Starts a new undo
     * history.
     */
    public void setPixelDatas(PixelCell[] cells, int countOneRow) {
        // onDoChange is not called here, so a listener keeps its last count until the next change.
        mUndo.clear();
        mRedo.clear();
        mCells = cells;
        mCountOneRow = countOneRow;
        postInvalidate();
    }

    public PixelDrawRetInfo getPixelDrawRetInfo() {
        PixelDrawRetInfo info = new PixelDrawRetInfo();
        info.pixelCells = copyCells(mCells);
        info.pixelCountOneRow = mCountOneRow;
        return info;
    }

    public void setCurCellColor(int color) {
        mCurCellColor = color;
    }

    public void setPixelDrawMode(PixelDrawMode mode) {
        mMode = mode;
    }

    public void setCanTouch(boolean canTouch) {
        mCanTouch = canTouch;
    }

    public void setDoChangeListener(OnDoChangeListener listener) {
        mDoChangeListener = listener;
    }

    public boolean canUndo() {
        return !mUndo.isEmpty();
    }

    public boolean canRedo() {
        return !mRedo.isEmpty();
    }

    public void undo() {
        if (!canUndo()) return;
        // The live array moves to redo and the stored one becomes mCells itself, so later strokes
        // paint into that array.
        mRedo.push(mCells);
        mCells = mUndo.pop();
        onChanged();
    }

    public void redo() {
        if (!canRedo()) return;
        mUndo.push(mCells);
        mCells = mRedo.pop();
        onChanged();
    }

    public void clear() {
        PixelCell[] before = copyCells(mCells);
        for (PixelCell cell : mCells) {
            cell.color = 0;
        }
        commit(before);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines the gesture, so Android sends no move or up events for it.
        if (!mCanTouch || mCells == null) return false;
        int index = cellIndexAt(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStrokeBefore = copyCells(mCells);
                mStrokeChanged = false;
                paint(index);
                break;
            case MotionEvent.ACTION_MOVE:
                // Fill acts once, on the down event, so dragging in FILL mode changes nothing
                // more.
                if (mMode != PixelDrawMode.FILL) paint(index);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mStrokeChanged) commit(mStrokeBefore);
                break;
        }
        return true;
    }

    private void paint(int index) {
        if (index < 0) return;
        int color = mMode == PixelDrawMode.ERASE ? 0 : mCurCellColor;
        int target = mCells[index].color;
        // Stopping when the colour already matches also keeps the fill below finite: if target
        // equalled color, recoloured cells would still match and be queued again.
        if (target == color) return;
        mCells[index].color = color;
        mStrokeChanged = true;
        if (mMode == PixelDrawMode.FILL) {
            // Spreads to the cells left, right, above and below that still have the touched color.
            Deque<Integer> queue = new ArrayDeque<>();
            queue.add(index);
            while (!queue.isEmpty()) {
                int i = queue.poll();
                int col = i % mCountOneRow;
                // With 4 cells a row, i = 4 has col 0, so its left neighbour is -1 instead of 3,
                // the last cell of the row above. Above and below are i - 4 and i + 4, which the
                // range check below keeps inside the grid.
                int[] next = {col > 0 ? i - 1 : -1, col < mCountOneRow - 1 ? i + 1 : -1, i - mCountOneRow, i + mCountOneRow};
                for (int n : next) {
                    // A cell is recoloured before it is queued, and its new colour no longer
                    // equals target, so no cell is queued twice.
                    if (n >= 0 && n < mCells.length && mCells[n].color == target) {
                        mCells[n].color = color;
                        queue.add(n);
                    }
                }
            }
        }
        invalidate();
    }

    private void commit(PixelCell[] before) {
        mUndo.push(before);
        // A new change drops whatever could have been redone.
        mRedo.clear();
        onChanged();
    }

    private void onChanged() {
        invalidate();
        // changeCount is the undo depth, for example 0 once every step has been undone.
        if (mDoChangeListener != null) mDoChangeListener.onDoChange(mUndo.size());
    }
}
