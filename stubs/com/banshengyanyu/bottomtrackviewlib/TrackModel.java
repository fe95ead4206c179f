/*
 * Stand-in for banshengyanyu's bottomtrackviewlib TrackModel (a video track view library, not served by any registry
 * here): the modes of ScrollClipVideoTrackView.
 */
package com.banshengyanyu.bottomtrackviewlib;

public class TrackModel {
    public enum ClipVideoMode {
        /** The track only shows the clip; nothing on it moves. */
        PREVIEW
    }

    public enum ClipMode {
        /** One clip range from a start to an end. */
        CLIP
    }
}
