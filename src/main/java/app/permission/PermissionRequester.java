package app.permission;

import android.app.Activity;

/**
 * Entry point of a permission request: the page goes on to ask for the permissions (onProceed)
 * while it can, or is told the request can't be made (onDenied).
 */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void requestPermissions(Activity activity, Runnable onProceed, Runnable onDenied, String... permissions) {
        boolean canAsk = activity != null && !activity.isFinishing() && permissions != null && permissions.length > 0;
        if (canAsk) {
            if (onProceed != null) {
                onProceed.run();
            }
        } else if (onDenied != null) {
            onDenied.run();
        }
    }
}
