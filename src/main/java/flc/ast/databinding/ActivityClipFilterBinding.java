/*
 * Holds ten view references for a video clip screen: a player, a filter list of type
 * StkRecycleView, and several ImageView and TextView controls and labels. A subclass supplies
 * every view once, through the protected constructor, and each is kept in a public final field
 * that callers read directly. Nothing here looks up views or binds data.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Views of the activity_clip_filter layout; ActivityClipFilterBindingImpl binds them.
 */
public abstract class ActivityClipFilterBinding extends ViewDataBinding {
    public final VideoView videoView;
    /**
     * This field is typed as TextView despite its prefix, so code using it gets TextView methods
     * and not ImageView ones.
     */
    public final TextView ivClipBack;
    public final ImageView ivClipExport;
    public final ImageView ivClipStartPlay;
    public final ImageView ivFilterClose;
    public final ImageView ivFilterFullScreen;
    public final StkRecycleView rvFilters;
    public final TextView tvClipRotateWZ;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;

    /**
     * The views after _localFieldCount are matched by position to the fields of the same name, so
     * a subclass must pass them in exactly this order. Swapping two views of the same type still
     * compiles but wires the wrong widget.
     */
    protected ActivityClipFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            VideoView videoView,
            TextView ivClipBack,
            ImageView ivClipExport,
            ImageView ivClipStartPlay,
            ImageView ivFilterClose,
            ImageView ivFilterFullScreen,
            StkRecycleView rvFilters,
            TextView tvClipRotateWZ,
            TextView tvCurrentTime,
            TextView tvTotalTime) {
        // Java requires this call to come first. It hands the component, the root view and the
        // count of observed fields to ViewDataBinding before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.videoView = videoView;
        this.ivClipBack = ivClipBack;
        this.ivClipExport = ivClipExport;
        this.ivClipStartPlay = ivClipStartPlay;
        this.ivFilterClose = ivFilterClose;
        this.ivFilterFullScreen = ivFilterFullScreen;
        this.rvFilters = rvFilters;
        this.tvClipRotateWZ = tvClipRotateWZ;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
    }
}
