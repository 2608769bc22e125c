package app.uiutil;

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
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Width of the display area the app may use, in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
