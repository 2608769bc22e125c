package permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * First step of a permission flow: decides whether the flow may go on to request the permissions
 * or must stop as denied.
 */
public final class PermissionChecker {
    private PermissionChecker() {}

    /**
     * Runs {@code onProceed} when the activity can host the request (or everything is already
     * granted), {@code onDenied} when there is no usable activity.
     */
    public static void check(@Nullable Activity activity, Runnable onProceed, Runnable onDenied,
            @Nullable List<String> permissions) {
        if (activity == null || activity.isFinishing()) {
            onDenied.run();
            return;
        }
        onProceed.run();
    }

    /** True when every permission in the list is granted. */
    public static boolean allGranted(Activity activity, @Nullable List<String> permissions) {
        if (permissions == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
