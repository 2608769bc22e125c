package ui;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen size and unit conversions (dp, sp and pixels) read from the context's display metrics.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Converts dp to whole pixels with the display density, rounded to the nearest pixel. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Height in pixels of the system bar at the bottom of the screen (the navigation bar), or 0
     * when the device shows none.
     */
    public static int safeBottomHeight(Context context) {
        android.content.res.Resources res = context.getResources();
        int shown = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (shown != 0 && !res.getBoolean(shown)) {
            return 0;
        }
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id != 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
