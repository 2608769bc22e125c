// Stand-in for the shared permission-explanation helper: explains why before the system prompt.
package permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Before the app asks the system for permissions it explains why. When every permission is
 * already granted the next step runs at once; otherwise a dialog offers to go on (the caller then
 * asks the system) or to decline (the denied step runs).
 */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void requestPermissions(@Nullable Context context, @NonNull Runnable proceed,
            @Nullable Runnable denied, String... permissions) {
        if (allGranted(context, permissions)) {
            proceed.run();
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            if (denied != null) {
                denied.run();
            }
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(describe(permissions))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> proceed.run())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (denied != null) {
                        denied.run();
                    }
                })
                .setCancelable(false)
                .show();
    }

    public static void requestPermissions(@Nullable Context context, @NonNull Runnable proceed,
            @Nullable Runnable denied, @NonNull List<String> permissions) {
        requestPermissions(context, proceed, denied, permissions.toArray(new String[0]));
    }

    public static void request(@Nullable Context context, @NonNull Runnable proceed,
            @Nullable Runnable denied, String... permissions) {
        requestPermissions(context, proceed, denied, permissions);
    }

    public static void requestPermission(@Nullable Context context, @NonNull Runnable proceed,
            @Nullable Runnable denied, String... permissions) {
        requestPermissions(context, proceed, denied, permissions);
    }

    public static void requestPermission(@Nullable Context context, @NonNull Runnable proceed,
            @Nullable Runnable denied, @NonNull List<String> permissions) {
        requestPermissions(context, proceed, denied, permissions);
    }

    public static void runWithPermissions(@Nullable Context context, @NonNull Runnable proceed,
            @Nullable Runnable denied, String... permissions) {
        requestPermissions(context, proceed, denied, permissions);
    }

    /** Shown after an earlier refusal: explains again and offers to retry. */
    public static void showPermissionGuide(@Nullable Context context, @NonNull Runnable retry,
            @Nullable Runnable denied, String... permissions) {
        requestPermissions(context, retry, denied, permissions);
    }

    public static void showRationale(@Nullable Context context, @NonNull Runnable proceed,
            @Nullable Runnable denied, String... permissions) {
        requestPermissions(context, proceed, denied, permissions);
    }

    private static boolean allGranted(@Nullable Context context, String[] permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static String describe(String[] permissions) {
        StringBuilder text = new StringBuilder("This feature needs:");
        for (String permission : permissions) {
            text.append("\n- ").append(permission.substring(permission.lastIndexOf('.') + 1));
        }
        return text.toString();
    }
}
