/*
 * Binds the views of a video crop screen and hands them to the parent binding as typed fields. The
 * screen has a rotate panel and a cut panel, each with its own option list. The public constructor
 * walks the inflated tree once through mapBindings using the static id table. The private
 * constructor casts each slot, passes the views on, tags the root and schedules a first rebind. No
 * variables or observed fields exist, so the dirty flag only records whether executeBindings has
 * run since the last invalidateAll.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jian.ping.zpcl.R;

public class ActivityClipCropBindingImpl extends ActivityClipCropBinding {

    /**
     * Slot numbers run from 1 to 37 with none reused, and 0 is the root. The cut options come in
     * pairs, each layout slot directly followed by its text slot, for example sllCut2 at 30 and
     * sllCut2WZ at 31.
     */
    @Nullable
    public static final android.util.SparseIntArray sClipCropViewIds;

    static {
        sClipCropViewIds = new android.util.SparseIntArray();
        sClipCropViewIds.put(R.id.ivClipBack, 1);
        sClipCropViewIds.put(R.id.ivClipExport, 2);
        sClipCropViewIds.put(R.id.VideoClip, 3);
        sClipCropViewIds.put(R.id.cutView, 4);
        sClipCropViewIds.put(R.id.tvClipTime1, 5);
        sClipCropViewIds.put(R.id.tvClipTime2, 6);
        sClipCropViewIds.put(R.id.ivClipStartPlay, 7);
        sClipCropViewIds.put(R.id.ivClipFullScreen, 8);
        sClipCropViewIds.put(R.id.ivCropClose, 9);
        sClipCropViewIds.put(R.id.slClipRotate, 10);
        sClipCropViewIds.put(R.id.tvClipRotateWZ, 11);
        sClipCropViewIds.put(R.id.ivClipRotateDot, 12);
        sClipCropViewIds.put(R.id.slClipCut, 13);
        sClipCropViewIds.put(R.id.tvClipCutWZ, 14);
        sClipCropViewIds.put(R.id.ivClipCutDot, 15);
        sClipCropViewIds.put(R.id.slClipRotateList, 16);
        sClipCropViewIds.put(R.id.tvLeft, 17);
        sClipCropViewIds.put(R.id.tvLeftWZ, 18);
        sClipCropViewIds.put(R.id.tvRight, 19);
        sClipCropViewIds.put(R.id.tvRightWZ, 20);
        sClipCropViewIds.put(R.id.tvHorizontal, 21);
        sClipCropViewIds.put(R.id.tvHorizontalWZ, 22);
        sClipCropViewIds.put(R.id.tvVertical, 23);
        sClipCropViewIds.put(R.id.tvVerticalWZ, 24);
        sClipCropViewIds.put(R.id.slClipCutList, 25);
        sClipCropViewIds.put(R.id.sllCut0, 26);
        sClipCropViewIds.put(R.id.sllCut0WZ, 27);
        sClipCropViewIds.put(R.id.sllCut1, 28);
        sClipCropViewIds.put(R.id.sllCut1WZ, 29);
        sClipCropViewIds.put(R.id.sllCut2, 30);
        sClipCropViewIds.put(R.id.sllCut2WZ, 31);
        sClipCropViewIds.put(R.id.sllCut3, 32);
        sClipCropViewIds.put(R.id.sllCut3WZ, 33);
        sClipCropViewIds.put(R.id.sllCut4, 34);
        sClipCropViewIds.put(R.id.sllCut4WZ, 35);
        sClipCropViewIds.put(R.id.sllCut5, 36);
        sClipCropViewIds.put(R.id.sllCut5WZ, 37);
    }

    public ActivityClipCropBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 38 is the highest mapped slot, 37, plus one for the root. It must be raised
        // whenever the table gains a higher slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, null, sClipCropViewIds));
    }

    private ActivityClipCropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is set by the parent constructor, not by slot. The left, right,
        // horizontal and vertical options come last, from slots 21, 17, 19 and 23. Each cast must
        // match the view's real class in the layout, or the constructor throws ClassCastException.
        super(bindingComponent, root, 0
        , (flc.ast.utils.MyFullScreen) bindings[3]
        , (flc.ast.utils.MyCutView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[13]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[25]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[10]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[16]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[28]
        , (android.widget.TextView) bindings[29]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[32]
        , (android.widget.TextView) bindings[33]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[34]
        , (android.widget.TextView) bindings[35]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[36]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (stark.common.basic.view.container.StkLinearLayout) bindings[23]
        , (android.widget.TextView) bindings[24]
        );
        ((stark.common.basic.view.container.StkLinearLayout) bindings[0]).setTag(null);
        // Registers this binding as the root view's tag after the root layout's own tag has been
        // cleared.
        setRootTag(root);
        // Called last, once every field is set, so the first rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit rather than the all-ones start value; any nonzero value counts as
                // pending.
                mClipCropDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings to run later rather than calling it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that executeBindings and invalidateAll take, so a flag written
        // from another thread is seen.
        synchronized(this) {
            if (mClipCropDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is answered with true and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the framework nothing needs rebinding, as no observable is
        // registered.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting to 0 is all a rebind does here; no view text or state is written.
        synchronized(this) {
            mClipCropDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mClipCropDirtyFlags = 0xffffffffffffffffL;
}
