/*
 * Converts dp to pixels and back with the system-wide display density rather than a context's own
 * resources.
 */
package dimen;

import android.content.res.Resources;

/** Converts density-independent sizes with the system's display metrics. */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static int dip2px(float dp) {
        // At density 2.75, 10 dp gives 27.5, which rounds to 28 pixels.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float px2dip(int px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }
}
