/*
 * Holds fourteen view references for a clip format screen: a player, playback and export controls,
 * time labels and five TextViews named after container formats. A subclass passes every view once,
 * through the protected constructor, and each is kept in a public final field. The class does no
 * lookup or binding of its own.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the activity_clip_format layout; ActivityClipFormatBindingImpl binds them.
 */
public abstract class ActivityClipFormatBinding extends ViewDataBinding {
    public final VideoView videoView;
    /**
     * This field is a TextView despite its prefix, unlike the ImageView controls that follow it.
     */
    public final TextView ivClipBack;
    public final ImageView ivClipExport;
    public final ImageView ivClipFullScreen;
    public final ImageView ivClipStartPlay;
    public final ImageView ivFormatClose;
    /**
     * tv3gp, tvAvi, tvMkv, tvMov and tvMp4 are all plain TextViews. Any choice of format has to be
     * wired by the code that reads these fields.
     */
    public final TextView tv3gp;
    public final TextView tvAvi;
    public final TextView tvClipRotateWZ;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;
    public final TextView tvMkv;
    public final TextView tvMov;
    public final TextView tvMp4;

    /**
     * Parameters are assigned by position, so callers must keep this order. A TextView passed in
     * the slot of another TextView type-checks but ends up in the wrong field.
     */
    protected ActivityClipFormatBinding(Object _bindingComponent, View _root, int _localFieldCount,
            VideoView videoView,
            TextView ivClipBack,
            ImageView ivClipExport,
            ImageView ivClipFullScreen,
            ImageView ivClipStartPlay,
            ImageView ivFormatClose,
            TextView tv3gp,
            TextView tvAvi,
            TextView tvClipRotateWZ,
            TextView tvCurrentTime,
            TextView tvTotalTime,
            TextView tvMkv,
            TextView tvMov,
            TextView tvMp4) {
        // This must precede the assignments, as Java requires, and passes the component, root and
        // observed-field count up to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.videoView = videoView;
        this.ivClipBack = ivClipBack;
        this.ivClipExport = ivClipExport;
        this.ivClipFullScreen = ivClipFullScreen;
        this.ivClipStartPlay = ivClipStartPlay;
        this.ivFormatClose = ivFormatClose;
        this.tv3gp = tv3gp;
        this.tvAvi = tvAvi;
        this.tvClipRotateWZ = tvClipRotateWZ;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.tvMkv = tvMkv;
        this.tvMov = tvMov;
        this.tvMp4 = tvMp4;
    }
}
