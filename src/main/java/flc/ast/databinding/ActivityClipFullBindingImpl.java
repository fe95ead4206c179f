/*
 * Binds the views of a full screen player and a back control. The player views are a video view, a
 * play button, a seek bar and two time labels. The public constructor collects them into a 7-slot
 * array through mapBindings. The private constructor casts them, passes them to the parent in its
 * order, tags the root and requests a first rebind. With no variables, a rebind only clears the
 * dirty flag.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jian.ping.zpcl.R;

public class ActivityClipFullBindingImpl extends ActivityClipFullBinding {

    /**
     * Six ids take slots 1 to 6, with slot 0 for the root; here VideoClip is at slot 2.
     */
    @Nullable
    public static final android.util.SparseIntArray sClipFullViewIds;

    static {
        sClipFullViewIds = new android.util.SparseIntArray();
        sClipFullViewIds.put(R.id.ivClipBack, 1);
        sClipFullViewIds.put(R.id.VideoClip, 2);
        sClipFullViewIds.put(R.id.ivClipStartPlay, 3);
        sClipFullViewIds.put(R.id.sbProgress, 4);
        sClipFullViewIds.put(R.id.tvClipTime1, 5);
        sClipFullViewIds.put(R.id.tvClipTime2, 6);
    }

    public ActivityClipFullBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sClipFullViewIds));
    }

    private ActivityClipFullBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The video view from slot 2 is passed first, then slots 1, 3, 4, 5 and 6. A cast that
        // differs from the layout's view class throws ClassCastException.
        super(bindingComponent, root, 0
        , (android.widget.VideoView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.SeekBar) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
        ((stark.common.basic.view.container.StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 1; either counts as pending.
                mClipFullDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mClipFullDirtyFlags != 0) {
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
            // After this, hasPendingBindings returns false until invalidateAll is called again.
            mClipFullDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mClipFullDirtyFlags = 0xffffffffffffffffL;
}
