package screen;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

/** Status bar of an activity: colour and icon tint. */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /**
     * Paints the status bar with the colour (0 leaves it transparent) and tints its icons dark
     * when darkIcons is true, for light page backgrounds.
     */
    public static void setStatusBar(Activity activity, int color, boolean darkIcons) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (darkIcons) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
