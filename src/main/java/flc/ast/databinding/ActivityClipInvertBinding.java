/*
 * Holds eleven view references for a clip screen that has a player, export and full-screen
 * controls, time labels, and two TextViews named for normal and reverse modes. A subclass supplies
 * each view once, through the protected constructor, and each is stored in a public final field.
 * Callers read the fields directly; nothing is bound here.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the activity_clip_invert layout; ActivityClipInvertBindingImpl binds them.
 */
public abstract class ActivityClipInvertBinding extends ViewDataBinding {
    public final VideoView videoView;
    /**
     * This field is typed TextView despite its prefix.
     */
    public final TextView ivClipBack;
    public final ImageView ivClipExport;
    public final ImageView ivClipFullScreen;
    public final ImageView ivClipStartPlay;
    public final ImageView ivInvertClose;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    public final TextView tvClipWZ;
    public final TextView tvNormalMode;
    public final TextView tvReverseMode;

    /**
     * The order of the view parameters fixes which widget lands in which field. Five of them are
     * TextViews, so a misordered call still compiles.
     */
    protected ActivityClipInvertBinding(Object _bindingComponent, View _root, int _localFieldCount,
            VideoView videoView,
            TextView ivClipBack,
            ImageView ivClipExport,
            ImageView ivClipFullScreen,
            ImageView ivClipStartPlay,
            ImageView ivInvertClose,
            TextView tvCurrentTime,
            TextView tvTotalTime,
            TextView tvClipWZ,
            TextView tvNormalMode,
            TextView tvReverseMode) {
        // This call has to come first, and gives ViewDataBinding the component, root view and
        // count of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.videoView = videoView;
        this.ivClipBack = ivClipBack;
        this.ivClipExport = ivClipExport;
        this.ivClipFullScreen = ivClipFullScreen;
        this.ivClipStartPlay = ivClipStartPlay;
        this.ivInvertClose = ivInvertClose;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.tvClipWZ = tvClipWZ;
        this.tvNormalMode = tvNormalMode;
        this.tvReverseMode = tvReverseMode;
    }
}
