/*
 * Lists the video containers, each with its file suffix including the dot, ready to append to a
 * file name.
 */
package stark.common.basic.media.video;

/** Video containers the editor writes. */
public enum VideoFormat {
    MP4(".mp4"), MOV(".mov"), AVI(".avi"), MKV(".mkv"), THREE_GP(".3gp");

    private final String suffix;

    VideoFormat(String suffix) {
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }
}
