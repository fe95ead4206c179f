/*
 * Binds the views of a video playback direction screen with normal and reverse mode choices.
 * mapBindings fills a 12-slot array from the static id table. The private constructor passes the
 * cast views to the parent, clears the root layout tag, stores the binding on the root and flags a
 * rebind. The dirty flag is the only state: invalidateAll sets it, executeBindings clears it under
 * the same lock, and hasPendingBindings reports it.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jian.ping.zpcl.R;

public class ActivityClipInvertBindingImpl extends ActivityClipInvertBinding {

    /**
     * Eleven ids map to slots 1 to 11, so with the root at 0 the array needs 12 entries.
     */
    @Nullable
    public static final android.util.SparseIntArray sClipInvertViewIds;

    static {
        sClipInvertViewIds = new android.util.SparseIntArray();
        sClipInvertViewIds.put(R.id.ivClipBack, 1);
        sClipInvertViewIds.put(R.id.ivClipExport, 2);
        sClipInvertViewIds.put(R.id.VideoClip, 3);
        sClipInvertViewIds.put(R.id.tvClipTime1, 4);
        sClipInvertViewIds.put(R.id.tvClipTime2, 5);
        sClipInvertViewIds.put(R.id.ivClipStartPlay, 6);
        sClipInvertViewIds.put(R.id.ivClipFullScreen, 7);
        sClipInvertViewIds.put(R.id.ivInvertClose, 8);
        sClipInvertViewIds.put(R.id.tvClipWZ, 9);
        sClipInvertViewIds.put(R.id.tvNormalMode, 10);
        sClipInvertViewIds.put(R.id.tvReverseMode, 11);
    }

    public ActivityClipInvertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sClipInvertViewIds));
    }

    private ActivityClipInvertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. After the video view in slot 3 come back
        // (1), export (2), full screen (7) and play (6).
        super(bindingComponent, root, 0
        , (android.widget.VideoView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        );
        ((stark.common.basic.view.container.StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last so the requested rebind sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mClipInvertDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mClipInvertDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set, and the value is discarded because no variable is declared.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as the binding observes no fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mClipInvertDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mClipInvertDirtyFlags = 0xffffffffffffffffL;
}
