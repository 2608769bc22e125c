// Push helper of the app (outside the push SDK): sets up the foreground-service notification
// channels and clears the user's notifications on logout.
package pushhelper;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

public final class AppPushHelper {
    public static final String FOREGROUND_HIGH_CHANNEL = "foreground_service_high";
    public static final String FOREGROUND_LOW_CHANNEL = "foreground_service_low";

    private AppPushHelper() {
    }

    public static void init(@Nullable Application application) {
        if (application == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        manager.createNotificationChannel(new NotificationChannel(FOREGROUND_HIGH_CHANNEL, "前台服务",
                NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel(FOREGROUND_LOW_CHANNEL, "前台服务（静默）",
                NotificationManager.IMPORTANCE_LOW));
    }

    /** The notifications of the account that logged out are removed. */
    public static void onLogout(@Nullable Application application) {
        if (application != null) {
            NotificationManagerCompat.from(application).cancelAll();
        }
    }
}
