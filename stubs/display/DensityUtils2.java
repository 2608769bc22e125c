// Display helper (outside code): system bar sizes.
package display;

import android.content.Context;
import android.content.res.Resources;

public final class DensityUtils2 {

    private DensityUtils2() {
    }

    /** Height of the status bar in pixels, 0 when the system doesn't say. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
