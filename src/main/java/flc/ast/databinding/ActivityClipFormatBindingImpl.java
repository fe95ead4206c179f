/*
 * Binds the views of a video output format screen, with playback controls and five format choices,
 * and gives them to the parent binding as fields. mapBindings walks the inflated tree once using
 * the id table and a 15-slot array. The private constructor casts each slot in the parent's
 * parameter order, clears the root layout tag, stores itself on the root and flags a rebind. No
 * variables exist, so a rebind only resets the dirty flag.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jian.ping.zpcl.R;

public class ActivityClipFormatBindingImpl extends ActivityClipFormatBinding {

    /**
     * The five format labels take slots 10 to 14, and the highest, 14, is why the array below has
     * 15 entries.
     */
    @Nullable
    public static final android.util.SparseIntArray sClipFormatViewIds;

    static {
        sClipFormatViewIds = new android.util.SparseIntArray();
        sClipFormatViewIds.put(R.id.ivClipBack, 1);
        sClipFormatViewIds.put(R.id.ivClipExport, 2);
        sClipFormatViewIds.put(R.id.VideoClip, 3);
        sClipFormatViewIds.put(R.id.tvClipTime1, 4);
        sClipFormatViewIds.put(R.id.tvClipTime2, 5);
        sClipFormatViewIds.put(R.id.ivClipStartPlay, 6);
        sClipFormatViewIds.put(R.id.ivClipFullScreen, 7);
        sClipFormatViewIds.put(R.id.ivFormatClose, 8);
        sClipFormatViewIds.put(R.id.tvClipRotateWZ, 9);
        sClipFormatViewIds.put(R.id.tvMp4, 10);
        sClipFormatViewIds.put(R.id.tvMov, 11);
        sClipFormatViewIds.put(R.id.tvAvi, 12);
        sClipFormatViewIds.put(R.id.tvMkv, 13);
        sClipFormatViewIds.put(R.id.tv3gp, 14);
    }

    public ActivityClipFormatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sClipFormatViewIds));
    }

    private ActivityClipFormatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The format labels reach the parent in a different order from their slots. Slots 14 and
        // 12 come first, then 13, 11 and 10 after the time labels, so slot 10 for tvMp4 is the
        // last argument.
        super(bindingComponent, root, 0
        , (android.widget.VideoView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        );
        ((stark.common.basic.view.container.StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Must follow field setup; it sets the flag to 1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is only one thing to invalidate.
                mClipFormatDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones start value, counts as pending.
            if (mClipFormatDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is watched, so a change never needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mClipFormatDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mClipFormatDirtyFlags = 0xffffffffffffffffL;
}
