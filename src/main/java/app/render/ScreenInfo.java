package app.render;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Screen size and dp/px conversion for the rendering layer, from the system display metrics. */
public final class ScreenInfo {
    private ScreenInfo() {}

    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    private static float density() {
        return getDisplayMetrics().density;
    }

    /** dp to whole pixels, rounded. */
    public static int dpToPx(float dp) {
        return Math.round(dp * density());
    }

    /** dp to pixels without rounding. */
    public static float toPixels(float dp) {
        return dp * density();
    }

    /** Pixels to dp. */
    public static float pxToDp(float px) {
        return px / density();
    }

    /** Pixels to dp (alias of {@link #pxToDp}). */
    public static float px2dp(float px) {
        return pxToDp(px);
    }

    /** Pixels to dp, for values the script side reads in dp. */
    public static float convertPx(float px) {
        return pxToDp(px);
    }

    public static int getScreenWidth(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return res.getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return res.getDisplayMetrics().heightPixels;
    }

    /** Height of the system status bar in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
