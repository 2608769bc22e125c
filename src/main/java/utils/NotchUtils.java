/*
 * Reports whether the activity's current window insets hold a display cutout with at least one
 * bounding rectangle, returning false before Android P or whenever a step yields nothing.
 */
package utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/** Tells whether the activity's window sits on a screen with a notch (display cutout). */
public final class NotchUtils {
    private NotchUtils() {
    }

    public static boolean hasNotch(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        View decor = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        // Root insets are null until the decor view is attached, so an earlier call reports no
        // notch.
        WindowInsets insets = decor != null ? decor.getRootWindowInsets() : null;
        if (insets == null) {
            return false;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }
}
