/*
 * Static wrappers over the system NotificationManager. Each call looks the manager up afresh
 * through DownloadManager.getAppContext, so nothing is cached. Calls made before that context
 * exists are dropped silently.
 */
package notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.velbeno.download.DownloadManager;

/**
 * Posts and removes the app's notifications through the system notification manager. Every call
 * does nothing when there is no application context yet.
 */
public final class NotificationTracker {
    private NotificationTracker() {
    }

    /**
     * Returns null while no application context is available.
     */
    @Nullable
    private static NotificationManager manager() {
        Context context = DownloadManager.getAppContext();
        return context == null ? null : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Skips a null notification. Posting again with an id that is already showing replaces that
     * notification, as NotificationManager does.
     */
    public static void notify(int id, Notification notification) {
        NotificationManager manager = manager();
        if (manager != null && notification != null) {
            manager.notify(id, notification);
        }
    }

    public static void cancel(int id) {
        NotificationManager manager = manager();
        if (manager != null) {
            manager.cancel(id);
        }
    }

    /**
     * Callable only on API 26 and above, where notification channels exist. A null channel is
     * skipped.
     */
    @RequiresApi(26)
    public static void createChannel(NotificationChannel channel) {
        NotificationManager manager = manager();
        if (manager != null && channel != null) {
            manager.createNotificationChannel(channel);
        }
    }
}
