/*
 * Binds the views of a video playback speed screen with five speed choices and hands them to the
 * parent binding as fields. One pass of mapBindings over the inflated tree fills a 15-slot array
 * using the static id table. The private constructor casts each slot, passes the views on in the
 * parent's order, tags the root and requests a rebind. No variables or observed fields exist, so
 * executeBindings only clears the dirty flag that invalidateAll set.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jian.ping.zpcl.R;

public class ActivityClipSpeedBindingImpl extends ActivityClipSpeedBinding {

    /**
     * The five speed labels take slots 10 to 14 in order; slot 0 is the root, so 15 slots are
     * needed.
     */
    @Nullable
    public static final android.util.SparseIntArray sClipSpeedViewIds;

    static {
        sClipSpeedViewIds = new android.util.SparseIntArray();
        sClipSpeedViewIds.put(R.id.ivClipBack, 1);
        sClipSpeedViewIds.put(R.id.ivClipExport, 2);
        sClipSpeedViewIds.put(R.id.VideoClip, 3);
        sClipSpeedViewIds.put(R.id.tvClipTime1, 4);
        sClipSpeedViewIds.put(R.id.tvClipTime2, 5);
        sClipSpeedViewIds.put(R.id.ivClipStartPlay, 6);
        sClipSpeedViewIds.put(R.id.ivClipFullScreen, 7);
        sClipSpeedViewIds.put(R.id.ivSpeedClose, 8);
        sClipSpeedViewIds.put(R.id.tvClipRotateWZ, 9);
        sClipSpeedViewIds.put(R.id.tvSpeed1, 10);
        sClipSpeedViewIds.put(R.id.tvSpeed2, 11);
        sClipSpeedViewIds.put(R.id.tvSpeed3, 12);
        sClipSpeedViewIds.put(R.id.tvSpeed4, 13);
        sClipSpeedViewIds.put(R.id.tvSpeed5, 14);
    }

    public ActivityClipSpeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sClipSpeedViewIds));
    }

    private ActivityClipSpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 is passed before the time labels in slots 4 and 5. The speed labels go last, in
        // slot order 10 to 14.
        super(bindingComponent, root, 0
        , (android.widget.VideoView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        );
        ((stark.common.basic.view.container.StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first rebind once all fields hold their views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mClipSpeedDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Locked so that a flag written by invalidateAll or executeBindings on another thread
            // is read correctly.
            if (mClipSpeedDirtyFlags != 0) {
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zero means no pending bindings.
            mClipSpeedDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mClipSpeedDirtyFlags = 0xffffffffffffffffL;
}
