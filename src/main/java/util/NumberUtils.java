package util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/** Screen sizes in dp for the script runtime's environment values. */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** Metrics of the default display. */
    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static float pxToDp(float px) {
        return px / getDisplayMetrics().density;
    }

    /** Height of the status bar in pixels, or 0 when there is none. */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics.setTo(context.getResources().getDisplayMetrics());
        }
        return metrics;
    }

    /** Full display width (including system bars) in dp. */
    public static float getRealScreenWidthDp(Context context) {
        DisplayMetrics metrics = realMetrics(context);
        return metrics.widthPixels / metrics.density;
    }

    /** Full display height (including system bars) in dp. */
    public static float getRealScreenHeightDp(Context context) {
        DisplayMetrics metrics = realMetrics(context);
        return metrics.heightPixels / metrics.density;
    }
}
