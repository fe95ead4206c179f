/*
 * Holds six view references for a full-screen clip player: the video, a back label, a play button,
 * a SeekBar for progress and two time labels. A subclass passes them once, through the protected
 * constructor, and each is stored in a public final field.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the activity_clip_full layout; ActivityClipFullBindingImpl binds them.
 */
public abstract class ActivityClipFullBinding extends ViewDataBinding {
    public final VideoView videoView;
    /**
     * This field is a TextView, not an ImageView, despite its prefix.
     */
    public final TextView ivClipBack;
    public final ImageView ivClipStartPlay;
    public final SeekBar sbProgress;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;

    /**
     * Views are matched to fields by position. tvCurrentTime and tvTotalTime share a type, so
     * passing them swapped would compile silently.
     */
    protected ActivityClipFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
            VideoView videoView,
            TextView ivClipBack,
            ImageView ivClipStartPlay,
            SeekBar sbProgress,
            TextView tvCurrentTime,
            TextView tvTotalTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoView = videoView;
        this.ivClipBack = ivClipBack;
        this.ivClipStartPlay = ivClipStartPlay;
        this.sbProgress = sbProgress;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
    }
}
