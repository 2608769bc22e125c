// Dimension helper of the resource library: dp to whole pixels on this device.
package dimen;

import android.content.res.Resources;

public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
