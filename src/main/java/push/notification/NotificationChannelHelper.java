/*
 * Creates the push notification channel on Android O and later, and records through
 * PushStateManager whether that worked. initChannel returns at once below API 26. Otherwise it
 * posts a Runnable through FrameStore that skips the work when a channel is already recorded,
 * takes the name from the BundleConfig string resource with a fixed fallback, and creates the
 * channel through createChannelWith, which delegates to createNotificationChannel. The boolean
 * outcome is stored, so a failed attempt leaves the flag false and a later initChannel tries
 * again.
 */
package push.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import push.res.BundleConfig;

import push.util.FrameStore;
import push.util.PushStateManager;

//创建notification channel
public class NotificationChannelHelper {
    //channel id
    public static final String CHANNEL_ID = "Heytap PUSH";
    public static final String DEFAULT_CHANNEL_NAME = "System Default Channel";
    public static final int CHANNEL_IMPORTANCE = NotificationManager.IMPORTANCE_DEFAULT;

    public static boolean createChannelWith(NotificationChannelHelper helper, Context context, String channelID,
                                            String channelName, int importance) {
        return helper.createNotificationChannel(context, channelID, channelName, importance);
    }

    public void initChannel(final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
            }
        FrameStore.post(new Runnable() {
            @Override
            public void run() {
                if (PushStateManager.getInstance().isChannelCreated()) {
                    return;
                }
                String channelName = context.getString(BundleConfig.CHANNEL_NAME_RES);
                if (TextUtils.isEmpty(channelName)) {
                    channelName = "System Default Channel";
                }
                boolean result =
                        createChannelWith(NotificationChannelHelper.this, context, "Heytap PUSH", channelName,
                                NotificationChannelHelper.CHANNEL_IMPORTANCE);
                PushStateManager.getInstance().setChannelCreated(result);
            }
        });
    }

    /**
     * This needs API 26, because NotificationChannel does not exist on earlier versions, so
     * callers other than initChannel must check the SDK level themselves. It returns false only
     * for a null context or a missing NotificationManager.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public final boolean createNotificationChannel(Context context, String channelID, String channelName,
                                              int importance) {
        if (context == null) {
            return false;
        }
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return false;
        }
        NotificationChannel channel = new NotificationChannel(channelID, channelName, importance);

        notificationManager.createNotificationChannel(channel);
        return true;
    }
}
