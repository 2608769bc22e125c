package util;

import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Method;

/**
 * Uptime and view-root lookups for the view inspector.
 */
public final class ClockUtil {

    private ClockUtil() {
    }

    /** Milliseconds since boot, not counting deep sleep. */
    public static long rawUptime() {
        return SystemClock.uptimeMillis();
    }

    /** The view's ViewRootImpl (read through the hidden getViewRootImpl), or null. */
    public static Object findViewRoot(View view) {
        if (view == null) {
            return null;
        }
        try {
            Method method = View.class.getDeclaredMethod("getViewRootImpl");
            method.setAccessible(true);
            return method.invoke(view);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
