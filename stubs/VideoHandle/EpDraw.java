/*
 * Stand-in for EpMedia's VideoHandle.EpDraw (the ffmpeg video-editing library, not served by any registry here):
 * a picture file overlaid on a video at (picX, picY), scaled to picWidth x picHeight.
 */
package VideoHandle;

public class EpDraw {
    final String picPath;
    final int picX, picY;
    final float picWidth, picHeight;
    /** Degrees clockwise. */
    int rotate;

    /** isAnimation marks an animated picture; this stand-in draws every picture as a still. */
    public EpDraw(String picPath, int picX, int picY, float picWidth, float picHeight, boolean isAnimation) {
        this.picPath = picPath;
        this.picX = picX;
        this.picY = picY;
        this.picWidth = picWidth;
        this.picHeight = picHeight;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }
}
