/*
 * Holds the views of one clip editing screen as public final fields, each set once by the
 * constructor. They are a VideoView with a scrolling clip track and a click view, the play, full
 * screen, export and back controls, current and total time labels, and an image button for each
 * tool: crop, filter, format, invert, speed, stickers and writing.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.clip.ScrollClipVideoTrackView;

/**
 * Views of the activity_clip layout; ActivityClipBindingImpl binds them.
 */
public abstract class ActivityClipBinding extends ViewDataBinding {
    public final VideoView videoView;
    public final ScrollClipVideoTrackView trackView;
    public final View clickView;
    /**
     * ivClipBack is a TextView, not an ImageView, despite its prefix.
     */
    public final TextView ivClipBack;
    public final ImageView ivClipExport;
    public final ImageView ivClipFullScreen;
    public final ImageView ivClipStartPlay;
    public final ImageView ivCrop;
    public final ImageView ivFilter;
    public final ImageView ivFormat;
    public final ImageView ivInvert;
    public final ImageView ivSpeed;
    public final ImageView ivStickers;
    public final ImageView ivWriting;
    public final TextView tvCurrentTime;
    public final TextView tvTotalTime;

    /**
     * The first three arguments go unchanged to ViewDataBinding. The views are matched only by
     * position, so swapping two ImageView arguments still compiles but binds each to the other's
     * field.
     */
    protected ActivityClipBinding(Object _bindingComponent, View _root, int _localFieldCount,
            VideoView videoView,
            ScrollClipVideoTrackView trackView,
            View clickView,
            TextView ivClipBack,
            ImageView ivClipExport,
            ImageView ivClipFullScreen,
            ImageView ivClipStartPlay,
            ImageView ivCrop,
            ImageView ivFilter,
            ImageView ivFormat,
            ImageView ivInvert,
            ImageView ivSpeed,
            ImageView ivStickers,
            ImageView ivWriting,
            TextView tvCurrentTime,
            TextView tvTotalTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoView = videoView;
        this.trackView = trackView;
        this.clickView = clickView;
        this.ivClipBack = ivClipBack;
        this.ivClipExport = ivClipExport;
        this.ivClipFullScreen = ivClipFullScreen;
        this.ivClipStartPlay = ivClipStartPlay;
        this.ivCrop = ivCrop;
        this.ivFilter = ivFilter;
        this.ivFormat = ivFormat;
        this.ivInvert = ivInvert;
        this.ivSpeed = ivSpeed;
        this.ivStickers = ivStickers;
        this.ivWriting = ivWriting;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
    }
}
