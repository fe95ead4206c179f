/*
 * Stand-in for EpMedia's VideoHandle.EpVideo (the ffmpeg video-editing library, not served by any registry here):
 * one input video and the edits EpEditor.exec applies to it.
 */
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

public class EpVideo {
    final String videoPath;
    /** ffmpeg video filters, comma-separated, applied in the order they were added. */
    final StringBuilder filters = new StringBuilder();
    final List<EpDraw> draws = new ArrayList<>();

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    /** Keeps the width x height part of the picture whose top left is (x, y). */
    public EpVideo crop(float width, float height, float x, float y) {
        return addFilter("crop=" + (int) width + ":" + (int) height + ":" + (int) x + ":" + (int) y);
    }

    /** Turns the picture by rotation degrees anticlockwise (90, 180 or 270); isFlip then mirrors it left to right. */
    public EpVideo rotation(int rotation, boolean isFlip) {
        String turn = rotation == 90 ? "transpose=2" : rotation == 180 ? "hflip,vflip" : rotation == 270 ? "transpose=1" : "null";
        return addFilter(isFlip ? turn + ",hflip" : turn);
    }

    /** Adds an ffmpeg video filter expression, e.g. "hue=s=0". */
    public EpVideo addFilter(String filter) {
        if (filters.length() > 0) filters.append(',');
        filters.append(filter);
        return this;
    }

    /** Adds a picture drawn over the whole video. */
    public EpVideo addDraw(EpDraw epDraw) {
        draws.add(epDraw);
        return this;
    }
}
