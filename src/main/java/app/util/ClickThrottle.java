/*
 * Rate-limits clicks through one static timestamp shared by all callers: isThrottled compares
 * SystemClock.elapsedRealtime with the last accepted click and answers true while still inside
 * THROTTLE_INTERVAL_MS.
 */
package app.util;

import android.os.SystemClock;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ClickThrottle {
    public static final long THROTTLE_INTERVAL_MS = 1000L;
    public static long lastClickTime = 0L;

    /**
     * 判断点击是否应该被节流。
     * 如果点击应该被节流（即在间隔时间内），则返回 true。否则返回 false。
     * @return boolean 判断是否应该节流此次点击。
     */
    public static boolean isThrottled() {
        Object result = PatchProxy.apply(null, null, ClickThrottle.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        long now = SystemClock.elapsedRealtime();
        // Only accepted clicks move lastClickTime, so throttled clicks never extend the window:
        // accept at 10000, throttle at 10500 (500 < 1000), accept at 11000 because 1000 is not
        // below the interval.
        boolean disabled = now - lastClickTime < THROTTLE_INTERVAL_MS;
        if (!disabled) {
            lastClickTime = now;
        }
        return disabled;
    }
}
