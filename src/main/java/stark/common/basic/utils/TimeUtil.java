/*
 * Turns milliseconds into a minutes:seconds label.
 */
package stark.common.basic.utils;

import java.util.Locale;

public class TimeUtil {

    /** ms as "mm:ss", e.g. 83000 gives "01:23". */
    public static String getMmss(long ms) {
        long seconds = ms / 1000;
        // Minutes don't wrap: 3600000 gives "60:00".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
