// Stand-in for the payment SDK's immersive helper: draws the page under a coloured status bar.
package nf1;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class ImmersiveHelper {

    private ImmersiveHelper() {
    }

    /** Colours the status bar; fullScreen lays the page under it, lightMode asks for dark icons. */
    public static void apply(Activity activity, int statusBarColor, boolean fullScreen, boolean lightMode) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
