/*
 * Holds eleven view references for a clip sticker screen: a player, playback, export and close
 * controls, a StickerView overlay, a sticker list of type StkRecycleView and two time labels. A
 * subclass passes each view once, through the protected constructor, and each is stored in a
 * public final field. Unlike the other clip screens, the current-time label here is named tvTime.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.valtaza.imgedit.view.StickerView;

import stark.common.basic.view.container.StkRecycleView;

/**
 * Views of the activity_clip_stickers layout; ActivityClipStickersBindingImpl binds them.
 */
public abstract class ActivityClipStickersBinding extends ViewDataBinding {
    public final VideoView videoView;
    /**
     * This field is a TextView despite its prefix.
     */
    public final TextView ivClipBack;
    public final ImageView ivClipExport;
    public final ImageView ivClipFullScreen;
    public final ImageView ivClipStartPlay;
    /**
     * The field is a StickerView from the imgedit library, not an ImageView, even though its name
     * begins with iv.
     */
    public final StickerView ivStickerView;
    public final ImageView ivStickersClose;
    public final StkRecycleView rvStickers;
    public final TextView tvClipRotateWZ;
    public final TextView tvTime;
    public final TextView tvTotalTime;

    /**
     * Views are bound to fields by position, so a subclass must follow this exact order.
     */
    protected ActivityClipStickersBinding(Object _bindingComponent, View _root, int _localFieldCount,
            VideoView videoView,
            TextView ivClipBack,
            ImageView ivClipExport,
            ImageView ivClipFullScreen,
            ImageView ivClipStartPlay,
            StickerView ivStickerView,
            ImageView ivStickersClose,
            StkRecycleView rvStickers,
            TextView tvClipRotateWZ,
            TextView tvTime,
            TextView tvTotalTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoView = videoView;
        this.ivClipBack = ivClipBack;
        this.ivClipExport = ivClipExport;
        this.ivClipFullScreen = ivClipFullScreen;
        this.ivClipStartPlay = ivClipStartPlay;
        this.ivStickerView = ivStickerView;
        this.ivStickersClose = ivStickersClose;
        this.rvStickers = rvStickers;
        this.tvClipRotateWZ = tvClipRotateWZ;
        this.tvTime = tvTime;
        this.tvTotalTime = tvTotalTime;
    }
}
