package utils;

import android.app.Activity;
import android.os.Build;

/** Screen helpers for activities that lay out around display cutouts. */
public final class DimenUtils {
    private DimenUtils() {
    }

    /**
     * True when the cutout check is pointless: before Android P there is no cutout API, and in
     * multi-window mode the window does not touch the cutout.
     */
    public static boolean shouldSkipHoleCheck(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return true;
        }
        return activity.isInMultiWindowMode();
    }
}
