package Jni;

import java.io.File;

/** Builds a file path: PathBuilder.of(dir, "pixelDraw/").append(name).append(".jpg").toString(). */
public class PathBuilder {
    private final StringBuilder mPath;

    private PathBuilder(String dir, String sub) {
        mPath = new StringBuilder(dir);
        if (mPath.length() > 0 && mPath.charAt(mPath.length() - 1) != File.separatorChar) mPath.append(File.separatorChar);
        mPath.append(sub);
    }

    public static PathBuilder of(String dir, String sub) {
        return new PathBuilder(dir, sub);
    }

    public PathBuilder append(Object part) {
        mPath.append(part);
        return this;
    }

    @Override
    public String toString() {
        return mPath.toString();
    }
}
