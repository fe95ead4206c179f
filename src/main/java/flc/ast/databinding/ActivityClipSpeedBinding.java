/*
 * Holds fourteen view references for a clip speed screen: a player, playback, export and close
 * controls, time labels, and five TextViews named tvSpeed1 to tvSpeed5. A subclass passes each
 * view once, through the protected constructor, and each is stored in a public final field. Any
 * link between a speed label and a playback rate lives in the code that reads these fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the activity_clip_speed layout; ActivityClipSpeedBindingImpl binds them.
 */
public abstract class ActivityClipSpeedBinding extends ViewDataBinding {
    public final VideoView videoView;
    /**
     * This field is a TextView despite its prefix.
     */
    public final TextView ivClipBack;
    public final ImageView ivClipExport;
    public final ImageView ivClipFullScreen;
    public final ImageView ivClipStartPlay;
    public final ImageView ivSpeedClose;
    public final TextView tvClipRotateWZ;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    /**
     * tvSpeed1 to tvSpeed5 are separate fields rather than an array, so code that treats them as a
     * group must name each one.
     */
    public final TextView tvSpeed1;
    public final TextView tvSpeed2;
    public final TextView tvSpeed3;
    public final TextView tvSpeed4;
    public final TextView tvSpeed5;

    /**
     * Parameters are assigned by position. The five speed TextViews sit next to each other, so
     * their order here decides which label each field refers to.
     */
    protected ActivityClipSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            VideoView videoView,
            TextView ivClipBack,
            ImageView ivClipExport,
            ImageView ivClipFullScreen,
            ImageView ivClipStartPlay,
            ImageView ivSpeedClose,
            TextView tvClipRotateWZ,
            TextView tvCurrentTime,
            TextView tvTotalTime,
            TextView tvSpeed1,
            TextView tvSpeed2,
            TextView tvSpeed3,
            TextView tvSpeed4,
            TextView tvSpeed5) {
        // This must run before the field assignments, and passes the component, root and
        // observed-field count to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.videoView = videoView;
        this.ivClipBack = ivClipBack;
        this.ivClipExport = ivClipExport;
        this.ivClipFullScreen = ivClipFullScreen;
        this.ivClipStartPlay = ivClipStartPlay;
        this.ivSpeedClose = ivSpeedClose;
        this.tvClipRotateWZ = tvClipRotateWZ;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.tvSpeed1 = tvSpeed1;
        this.tvSpeed2 = tvSpeed2;
        this.tvSpeed3 = tvSpeed3;
        this.tvSpeed4 = tvSpeed4;
        this.tvSpeed5 = tvSpeed5;
    }
}
