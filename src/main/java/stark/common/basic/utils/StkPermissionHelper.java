/*
 * Turns a list of permission names into one system prompt and reports the outcome through an
 * ACallback. A Request collects names, an optional toast text and a callback. request() either
 * answers at once or parks the callback in sPending until onRequestPermissionsResult brings back
 * the matching code. ACCESS_IMAGE_VIDEO is a marker that expands to the running SDK's media
 * permissions.
 */
package stark.common.basic.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permissions from the screen on top. The callback's onGranted runs at once when every permission is held,
 * else after the user grants them in the system prompt (the result reaches the base activity, which hands it here).
 */
public class StkPermissionHelper {
    /** Stands for the media read permission of the running SDK. */
    public static final String ACCESS_IMAGE_VIDEO = "stark.permission.ACCESS_IMAGE_VIDEO";
    /**
     * Tags this helper's prompts, so results that carry another code are ignored.
     */
    private static final int REQUEST_CODE = 0x5354;
    /**
     * Only one prompt is tracked, so a second request made before the result replaces the first
     * callback.
     */
    private static ACallback sPending;

    public static Request permission(String... permissions) {
        return new Request(permissions);
    }

    public static boolean hasGrantMediaImgVideoPermission() {
        return isGranted(mediaPermissions());
    }

    private static String[] mediaPermissions() {
        // On SDK 33 and up, media reading is split into an images permission and a video
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    private static boolean isGranted(String[] permissions) {
        for (String p : permissions) {
            // An empty list counts as granted, so a Request with no names calls onGranted at once.
            if (ContextCompat.checkSelfPermission(Utils.getApp(), p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || sPending == null) return;
        ACallback callback = sPending;
        // Cleared before the callback runs, so the callback can start a new request.
        sPending = null;
        // An empty result array, as when the prompt is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
        if (granted) callback.onGranted();
        else callback.onDenied();
    }

    public static class Request {
        private final List<String> mPermissions = new ArrayList<>();
        private String mDesc;
        private ACallback mCallback;

        Request(String[] permissions) {
            for (String p : permissions) {
                if (ACCESS_IMAGE_VIDEO.equals(p)) {
                    for (String m : mediaPermissions()) mPermissions.add(m);
                } else {
                    mPermissions.add(p);
                }
            }
        }

        public Request reqPermissionDesc(String desc) {
            mDesc = desc;
            return this;
        }

        public Request callback(ACallback callback) {
            mCallback = callback;
            return this;
        }

        public void request() {
            String[] permissions = mPermissions.toArray(new String[0]);
            if (isGranted(permissions)) {
                if (mCallback != null) mCallback.onGranted();
                return;
            }
            Activity top = ActivityUtils.getTopActivity();
            // With no screen on top, nothing is asked and the callback never runs.
            if (top == null) return;
            if (mDesc != null) ToastUtils.showShort(mDesc);
            // A null callback is parked as well, and the result is then dropped.
            sPending = mCallback;
            ActivityCompat.requestPermissions(top, permissions, REQUEST_CODE);
        }
    }

    public abstract static class ACallback {
        public abstract void onGranted();

        /**
         * Denial is silent unless a subclass overrides this.
         */
        public void onDenied() {
        }
    }
}
