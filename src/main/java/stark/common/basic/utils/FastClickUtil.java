package stark.common.basic.utils;

import android.os.SystemClock;

public class FastClickUtil {
    private static final long MIN_DELAY = 500;
    private static long sLastClickTime = -MIN_DELAY;

    /** True when called again within 500 ms of the last call that was let through. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < MIN_DELAY) return true;
        sLastClickTime = now;
        return false;
    }
}
