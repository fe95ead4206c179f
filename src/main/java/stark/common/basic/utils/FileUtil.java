package stark.common.basic.utils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;

public class FileUtil {

    /** A new file path in the app's own files folder under folder, e.g. generateFilePath("/myVideo", ".mp4"). */
    public static String generateFilePath(String folder, String suffix) {
        return generateFilePath(folder, suffix, null);
    }

    /** As above, named after the source's base name when a source is given. */
    public static String generateFilePath(String folder, String suffix, String srcPath) {
        File dir = new File(PathUtils.getInternalAppFilesPath() + folder);
        FileUtils.createOrExistsDir(dir);
        String base = srcPath == null ? "" : FileUtils.getFileNameNoExtension(srcPath) + "_";
        File file;
        long stamp = System.currentTimeMillis();
        do {
            file = new File(dir, base + stamp++ + suffix);
        } while (file.exists());
        return file.getAbsolutePath();
    }
}
