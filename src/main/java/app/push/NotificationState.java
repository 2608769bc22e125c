package app.push;

import android.content.Context;

import com.kuaishou.merchant.core.App;

import app.util.NotificationUtils;

/**
 * Whether the app may show its notifications now.
 */
public final class NotificationState {
    private NotificationState() {
    }

    /** True when the user has turned the app's notifications off (or there is no app yet). */
    public static boolean isNotificationSuppressed() {
        Context context = App.Companion.getInstance().getApplication();
        return context == null || !NotificationUtils.isNotificationEnabled(context);
    }
}
