package stark.common.basic.utils;

import com.blankj.utilcode.util.FileUtils;

public class WorkPathUtil {

    /** A new work file for an edit of the given video, with the same extension. */
    public static String generateVideoFilePath(String srcPath) {
        return FileUtil.generateFilePath("/work", "." + FileUtils.getFileExtension(srcPath), srcPath);
    }
}
