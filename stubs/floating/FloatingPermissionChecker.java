// Floating-window permission check of the UI library: whether the app may draw over other apps.
package floating;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class FloatingPermissionChecker {

    private FloatingPermissionChecker() {
    }

    public static boolean canShowFloating(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
