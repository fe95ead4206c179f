/*
 * Binds the views of a video sticker screen: a video view with a sticker layer over it, playback
 * controls and a sticker list. The public constructor collects them into a 12-slot array through
 * mapBindings. The private constructor casts each slot to its view class, gives the views to the
 * parent, tags the root and requests a first rebind. With no variables declared, the dirty flag
 * only tracks whether a rebind is due, and executeBindings just clears it.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jian.ping.zpcl.R;

public class ActivityClipStickersBindingImpl extends ActivityClipStickersBinding {

    /**
     * Ids map to slots 1 to 11; the sticker layer is at slot 4, right after the video view at 3.
     */
    @Nullable
    public static final android.util.SparseIntArray sClipStickersViewIds;

    static {
        sClipStickersViewIds = new android.util.SparseIntArray();
        sClipStickersViewIds.put(R.id.ivClipBack, 1);
        sClipStickersViewIds.put(R.id.ivClipExport, 2);
        sClipStickersViewIds.put(R.id.VideoClip, 3);
        sClipStickersViewIds.put(R.id.ivStickerView, 4);
        sClipStickersViewIds.put(R.id.tvClipTime1, 5);
        sClipStickersViewIds.put(R.id.tvClipTime2, 6);
        sClipStickersViewIds.put(R.id.ivClipStartPlay, 7);
        sClipStickersViewIds.put(R.id.ivClipFullScreen, 8);
        sClipStickersViewIds.put(R.id.ivStickersClose, 9);
        sClipStickersViewIds.put(R.id.tvClipRotateWZ, 10);
        sClipStickersViewIds.put(R.id.rvVideoStickerList, 11);
    }

    public ActivityClipStickersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sClipStickersViewIds));
    }

    private ActivityClipStickersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is set by the parent constructor: the sticker view from slot 4 comes sixth, after
        // full screen (8) and play (7). A wrong cast throws ClassCastException here.
        super(bindingComponent, root, 0
        , (android.widget.VideoView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (com.valtaza.imgedit.view.StickerView) bindings[4]
        , (android.widget.ImageView) bindings[9]
        , (stark.common.basic.view.container.StkRecycleView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
        ((stark.common.basic.view.container.StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Called after every field and tag is set, so the first rebind runs on a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mClipStickersDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mClipStickersDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts any id and keeps nothing, since the layout has no variables.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never triggers a rebind, as there are no observed fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag so hasPendingBindings returns false until the binding is invalidated
            // again.
            mClipStickersDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mClipStickersDirtyFlags = 0xffffffffffffffffL;
}
