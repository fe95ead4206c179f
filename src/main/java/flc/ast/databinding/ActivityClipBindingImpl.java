/*
 * Holds direct references to the views of a video clip editing screen, taken from the inflated
 * tree in a single pass. The public constructor has mapBindings fill an array by slot number from
 * the static id table. The private constructor passes the cast views to the parent constructor,
 * tags the root and then marks the binding dirty. Because the layout declares no variables or
 * observed fields, a rebind only clears the dirty flag and updates no view.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jian.ping.zpcl.R;

public class ActivityClipBindingImpl extends ActivityClipBinding {

    /**
     * Maps each layout view id to its slot in the array that mapBindings returns. Slot 0 is kept
     * for the root, so entries start at 1 and no slot may be used twice.
     */
    @Nullable
    public static final android.util.SparseIntArray sClipViewIds;

    static {
        sClipViewIds = new android.util.SparseIntArray();
        sClipViewIds.put(R.id.ivClipBack, 1);
        sClipViewIds.put(R.id.ivClipExport, 2);
        sClipViewIds.put(R.id.VideoClip, 3);
        sClipViewIds.put(R.id.tvClipTime1, 4);
        sClipViewIds.put(R.id.tvClipTime2, 5);
        sClipViewIds.put(R.id.ivClipStartPlay, 6);
        sClipViewIds.put(R.id.ivClipFullScreen, 7);
        sClipViewIds.put(R.id.bottomTrackView, 8);
        sClipViewIds.put(R.id.ivCrop, 9);
        sClipViewIds.put(R.id.ivFilter, 10);
        sClipViewIds.put(R.id.ivWriting, 11);
        sClipViewIds.put(R.id.ivStickers, 12);
        sClipViewIds.put(R.id.ivSpeed, 13);
        sClipViewIds.put(R.id.ivInvert, 14);
        sClipViewIds.put(R.id.ivFormat, 15);
        sClipViewIds.put(R.id.clickView, 16);
    }

    public ActivityClipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots are the root at 0 plus the 16 mapped slots 1..16. The count must exceed the
        // highest mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sClipViewIds));
    }

    private ActivityClipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: slot 3 comes
        // first and slot 1 fourth. Each cast must match the view's class in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
        , (android.widget.VideoView) bindings[3]
        , (com.banshengyanyu.bottomtrackviewlib.clip.ScrollClipVideoTrackView) bindings[8]
        , (android.view.View) bindings[16]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
        ((stark.common.basic.view.container.StkLinearLayout) bindings[0]).setTag(null);
        // Stores this binding as the root view's tag so it can be looked up from the view later.
        // This runs after the root layout's own tag has been cleared on the line above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole binding as stale, since there are no variables to
                // track separately.
                mClipDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mClipDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as set and the value is not kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work a rebind does, and hasPendingBindings then
            // returns false until the next invalidateAll.
            mClipDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mClipDirtyFlags = 0xffffffffffffffffL;
}
