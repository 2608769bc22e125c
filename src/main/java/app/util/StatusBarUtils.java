package app.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * The status bar height, read from the system dimension and cached until {@link #update} is
 * called again.
 */
public final class StatusBarUtils {

    private static volatile int statusBarHeight = -1;

    private StatusBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight < 0) {
            update(context);
        }
        return Math.max(statusBarHeight, 0);
    }

    /** Reads the height again (after a configuration change, for example). */
    public static void update(Context context) {
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
