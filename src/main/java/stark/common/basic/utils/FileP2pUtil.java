package stark.common.basic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;

import java.io.File;

/** Copies the app's private results into the public media folders. */
public class FileP2pUtil {

    /** Writes the bitmap as a JPEG into the public pictures; null on failure. */
    public static Uri saveBitmap2Jpg(Context context, Bitmap bitmap) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                System.currentTimeMillis() + ".jpg");
        if (!ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG)) return null;
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return Uri.fromFile(file);
    }

    /** Copies the video into the public movies; the new path, or null on failure. */
    public static String copyPrivateVideoToPublic(Context context, String path) {
        File dest = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                System.currentTimeMillis() + "_" + FileUtils.getFileName(path));
        if (!FileUtils.copy(new File(path), dest)) return null;
        MediaScannerConnection.scanFile(context, new String[]{dest.getAbsolutePath()}, null, null);
        return dest.getAbsolutePath();
    }
}
