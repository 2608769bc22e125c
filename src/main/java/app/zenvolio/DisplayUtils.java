package app.zenvolio;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Facts about the device's display. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** The display metrics of the device (density, size in pixels). */
    public static DisplayMetrics getMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
