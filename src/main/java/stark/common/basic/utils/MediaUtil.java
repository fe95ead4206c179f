/*
 * Reads a file's duration from its media metadata, turning every failure into 0.
 */
package stark.common.basic.utils;

import android.media.MediaMetadataRetriever;

public class MediaUtil {

    /** The media file's duration in ms, 0 when it can't be read. */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration key gives 0, and a non-numeric value throws and is caught below
            // as 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            // Release runs on every path, and its own failure is swallowed so the returned value
            // stands.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
