/*
 * Reads screen width, height, smallest width and status bar height from a context's resources.
 */
package app.display;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen facts in pixels or dp, from the context's resources. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /**
     * These two have no null check, so a null context throws here, unlike the methods below, which
     * return 0.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen's short side in dp; 0 when unknown. */
    public static int getSmallestWidthDp(Context context) {
        if (context == null) {
            return 0;
        }
        // The configuration value is preferred; it is 0 (undefined) when the system has not set
        // it.
        int configured = context.getResources().getConfiguration().smallestScreenWidthDp;
        if (configured > 0) {
            return configured;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics.density <= 0) {
            return 0;
        }
        // The fallback divides the shorter pixel side by the density and truncates; for example,
        // 1080x2340 px at density 3.0 gives 360 dp.
        return (int) (Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density);
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // The height is a framework dimen looked up by name; id 0 means it was not found, so 0 is
        // returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
