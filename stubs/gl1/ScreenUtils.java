// Screen helpers of the app framework (outside code): dp conversion and status bar height.
package gl1;

import android.content.Context;
import android.content.res.Resources;

/** dp to px and the status bar height, from the context's resources. */
public final class ScreenUtils {
    private ScreenUtils() {}

    public static int dpToPx(Context context, float dp) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
