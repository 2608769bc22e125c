package com.kuaishou.merchant.core.push.notification;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.push.model.NotificationParams;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shows the app's own notifications and picks push sounds. A push type has a sound of its own when
 * the app ships a raw resource named "push_sound_" + type.
 */
public final class NotificationHelper {
    public static final String CHANNEL_ID = "merchant_message";
    public static final String SILENT_CHANNEL_ID = "merchant_message_silent";
    private static final String SOUND_PREFIX = "push_sound_";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1000);

    private NotificationHelper() {
    }

    @Nullable
    private static Application app() {
        return App.Companion.requireInstance().getApplication();
    }

    /** Creates the notification channels (Android 8+). */
    public static void init() {
        Application app = app();
        if (app == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知",
                NotificationManager.IMPORTANCE_HIGH));
        NotificationChannel silent = new NotificationChannel(SILENT_CHANNEL_ID, "静默通知",
                NotificationManager.IMPORTANCE_LOW);
        silent.setSound(null, null);
        manager.createNotificationChannel(silent);
    }

    private static int soundRes(@Nullable String type) {
        Application app = app();
        if (app == null || TextUtils.isEmpty(type)) {
            return 0;
        }
        return app.getResources().getIdentifier(SOUND_PREFIX + type, "raw", app.getPackageName());
    }

    /** Whether the push type has a sound of its own. */
    public static boolean hasNewSound(@Nullable String pushType) {
        return soundRes(pushType) != 0;
    }

    /** Sets the sound of the type on the notification; a type without a sound leaves the builder as it is. */
    public static void playSound(@Nullable NotificationCompat.Builder builder, @Nullable String soundType) {
        int res = soundRes(soundType);
        Application app = app();
        if (builder == null || res == 0 || app == null) {
            return;
        }
        builder.setSound(Uri.parse("android.resource://" + app.getPackageName() + "/" + res));
    }

    public static void showNotification(NotificationParams params) {
        show(params, true);
    }

    /** Shows a notification made in the app; withSound false posts it on the silent channel. */
    public static void showLocalNotification(boolean withSound, NotificationParams params) {
        show(params, withSound);
    }

    private static void show(@Nullable NotificationParams params, boolean withSound) {
        Application app = app();
        if (app == null || params == null) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app,
                withSound ? CHANNEL_ID : SILENT_CHANNEL_ID)
                .setSmallIcon(app.getApplicationInfo().icon)
                .setContentTitle(params.mTitle)
                .setContentText(params.mContent)
                .setAutoCancel(true);
        if (!withSound) {
            builder.setSilent(true);
        }
        if (!TextUtils.isEmpty(params.mUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.mUrl));
            intent.setPackage(app.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT
                    | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getActivity(app, 0, intent, flags));
        }
        try {
            NotificationManagerCompat.from(app).notify(NEXT_ID.incrementAndGet(), builder.build());
        } catch (SecurityException e) {
            // notification permission not granted: nothing is shown
        }
    }
}
