/*
 * Binds the views of a video filter screen, with playback controls and a filter list, and passes
 * them to the parent binding. mapBindings fills an 11-slot array from the static id table. The
 * private constructor casts each slot and hands it on, then tags the root and flags a rebind.
 * Since no variables or observed fields exist, a rebind just clears the dirty flag.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jian.ping.zpcl.R;

public class ActivityClipFilterBindingImpl extends ActivityClipFilterBinding {

    /**
     * Ten views map to slots 1 to 10, and slot 0 holds the root, so the array passed below has 11
     * entries.
     */
    @Nullable
    public static final android.util.SparseIntArray sClipFilterViewIds;

    static {
        sClipFilterViewIds = new android.util.SparseIntArray();
        sClipFilterViewIds.put(R.id.ivClipBack, 1);
        sClipFilterViewIds.put(R.id.ivClipExport, 2);
        sClipFilterViewIds.put(R.id.VideoClip, 3);
        sClipFilterViewIds.put(R.id.tvClipTime1, 4);
        sClipFilterViewIds.put(R.id.tvClipTime2, 5);
        sClipFilterViewIds.put(R.id.ivClipStartPlay, 6);
        sClipFilterViewIds.put(R.id.ivFilterFullScreen, 7);
        sClipFilterViewIds.put(R.id.ivFilterClose, 8);
        sClipFilterViewIds.put(R.id.tvClipRotateWZ, 9);
        sClipFilterViewIds.put(R.id.rvVideoFilterList, 10);
    }

    public ActivityClipFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sClipFilterViewIds));
    }

    private ActivityClipFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent constructor's order, not slot order: slot 8 (close) comes
        // before slot 7 (full screen). A cast that does not match the layout's view class makes
        // construction throw ClassCastException.
        super(bindingComponent, root, 0
        , (android.widget.VideoView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (stark.common.basic.view.container.StkRecycleView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
        ((stark.common.basic.view.container.StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the flag at 1, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mClipFilterDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mClipFilterDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every variable id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag under the lock ends the pending state that invalidateAll began.
        synchronized(this) {
            mClipFilterDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mClipFilterDirtyFlags = 0xffffffffffffffffL;
}
