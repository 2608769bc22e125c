// Stand-in for the shared status-bar utility: the status bar's height from the system dimension.
package screen;

import android.content.Context;
import android.content.res.Resources;

public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** The status bar height in pixels, or 0 when the context is null or the system has none. */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
