package display;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Display sizes as an activity sees them. */
public final class DimenUtils {
    private DimenUtils() {
    }

    /** Height in pixels of the display the activity's window is on. */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
