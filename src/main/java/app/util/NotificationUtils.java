/*
 * Checks whether the app may post notifications and whether four message push preferences are on,
 * and prompts the user when either is off. checkAndShowNotificationDialog is the entry point. It
 * reads a per-prompt interval from switch config and compares it with the last-shown time kept in
 * MerchantCsPreferences. When a prompt is due, it queues a popup through PopupManager. When that
 * popup is dismissed, the matching show method opens the dialog URL through UrlRouter and stamps
 * the time, and that stamp throttles the next prompt. isNotificationEnabled is also called by the
 * check; openAppSettings stands alone.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import app.config2.SwitchConfigManagerImpl;
import app.log3.ShopCodebaseLog;
import app.switchmap.PopupNotifyController;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.notify.PopupManager;
import com.kuaishou.merchant.core.notify.PopupNotifyOption;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import uri.UriParamUtils;

import merchant2.MerchantCsPreferences;

import reflect.TypeReference;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class NotificationUtils {
    public static final String TAG =  "NotificationUtils";
    public static final String PACKAGE_SCHEME = "package";
    /**
     * Fallback gap in milliseconds between two prompts of the same kind, used when the config
     * holds no Double for that prompt.
     */
    public final static long REMINDER_INTERVAL_MS = 8640000L;
    /**
     * Shared map handed to getValue on every check, together with the config key and type.
     */
    public static final HashMap<String, Object> dialogConfigCache = new HashMap<>();

    /**
     * 跳转到此应用的系统设置详情页.
     */
    public static boolean openAppSettings(Activity activity) {
        // A result other than the PatchProxyResult.class marker is returned in place of the body;
        // the same pattern recurs in the methods below.
        Object proxyResult = PatchProxy.applyOneRefs(activity, null, NotificationUtils.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }

        boolean result = true;
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            String packageName = App.Companion.getInstance().getApplication().getPackageName();
            // Builds a package-scheme URI from this application's package name, so the details
            // page opens for this app.
            Uri uri = UriParamUtils.fromParts(PACKAGE_SCHEME, packageName, null);
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 判断此应用是否开启通知权限
     */
    public static boolean isNotificationEnabled(Context context) {
        Object proxyResult = PatchProxy.applyOneRefs(context, null, NotificationUtils.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }

        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        return manager.areNotificationsEnabled();
    }

    public static void showSystemNotificationDialog() {
        try {
            UrlRouter.openUrl("ksshop://kds/react/bottom_sheet?bundleId=KwaishopBNotificationDialog&componentName=notificationDialog&isSystemNotification=1&height=0.5&bgColor=%23FFFFFFFF&maskOpacity=0.4&cornerRadius=16");
            // The time is stored only after openUrl returns; if openUrl throws, the time is not
            // updated and the system prompt stays due on the next check.
            MerchantCsPreferences.setLastNotificationAlertShowTime(System.currentTimeMillis());
        } catch (Exception e) {
            ShopCodebaseLog.infoWithThrowable(TAG, "open krn err", e);
        }
    }

    public static void showMessageNotificationDialog() {
        try {
            // Stamps the time that checkAndShowNotificationDialog compares against the
            // message-setting interval.
            UrlRouter.openUrl("ksshop://kds/react/bottom_sheet?bundleId=KwaishopBNotificationDialog&componentName=notificationDialog&isSystemNotification=0&height=0.5&bgColor=%23FFFFFFFF&maskOpacity=0.4&cornerRadius=16");
            MerchantCsPreferences.setLastMessageSettingAlertShowTime(System.currentTimeMillis());
        } catch (Exception e) {
            ShopCodebaseLog.infoWithThrowable(TAG, "open krn err", e);
        }
    }

    public static boolean isAnyNotificationSettingOff() {
        Object proxyResult = PatchProxy.apply(null, null, NotificationUtils.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }

        boolean isMessagePushOn = MerchantCsPreferences.isMerchantCsMessageSwitch();
        boolean isNewSessionPushOn = MerchantCsPreferences.isMerchantCsNewSessionSwitch();
        boolean isNoReplyReminderPushOn = MerchantCsPreferences.isMerchantCsNoReplyReminderRingSwitch();
        boolean isInAppPushOn = MerchantCsPreferences.isEnableInAppPush();

        // True when at least one of the four switches is off; all four on gives false.
        return (!isMessagePushOn || !isNewSessionPushOn || !isNoReplyReminderPushOn || !isInAppPushOn) ;
    }

    public static void checkAndShowNotificationDialog(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, null, NotificationUtils.class, "3")) {
            return;
        }

        // Config map expected to hold the two prompt intervals, read below and compared with
        // millisecond time differences.
        HashMap<String, Object> configMap = SwitchConfigManagerImpl.getInstance().getValue("merchantNotificationDialogConfig", new TypeReference<HashMap<String, Object>>() {
        }.getType(), dialogConfigCache);

        Object systemNotification = configMap.get("systermNotification");
        Object messageSetting = configMap.get("messageSetting");

        // Only Double values are used, rounded to the nearest millisecond, so 3600000.4 gives
        // 3600000; a missing key or any other type falls back to REMINDER_INTERVAL_MS.
        long systemNotificationAlertInterval = systemNotification instanceof Double ? Math.round((Double)systemNotification) : REMINDER_INTERVAL_MS;
        long messageSettingAlertInterval = messageSetting instanceof Double ? Math.round((Double)messageSetting) : REMINDER_INTERVAL_MS;
        long now = System.currentTimeMillis();

        // The system prompt is due when notifications are blocked and strictly more than the
        // interval has passed since it was last shown; with the fallback interval and a last time
        // of t, it first qualifies at t + 8640001 ms.
        if (!isNotificationEnabled(activity) && now - MerchantCsPreferences.getLastNotificationAlertShowTime() > systemNotificationAlertInterval) {
            PopupNotifyController controller = new PopupNotifyController(new WeakReference<Activity>(activity));
            controller.setNotifyOption(new PopupNotifyOption(0, PopupNotifyOption.ViewType.RN, PopupNotifyOption.ShowType.NOTIFY));
            controller.setKrnUri("ksshop://kds/react/bottom_sheet?bundleId=KwaishopBNotificationDialog&componentName=notificationDialog");
            // The dialog itself opens only when this popup is dismissed, and that call records the
            // show time.
            controller.setDismissAction(() -> showSystemNotificationDialog());
            PopupManager.Companion.getInstance().showNotify(activity, controller);
        } else if (isNotificationEnabled(activity) && isAnyNotificationSettingOff() && now - MerchantCsPreferences.getLastMessageSettingAlertShowTime() > messageSettingAlertInterval) {
            PopupNotifyController controller = new PopupNotifyController(new WeakReference<Activity>(activity));
            controller.setNotifyOption(new PopupNotifyOption(0, PopupNotifyOption.ViewType.RN, PopupNotifyOption.ShowType.NOTIFY));
            controller.setKrnUri("ksshop://kds/react/bottom_sheet?bundleId=KwaishopBNotificationDialog&componentName=notificationDialog");
            controller.setDismissAction(() -> showMessageNotificationDialog());
            PopupManager.Companion.getInstance().showNotify(activity, controller);
        }
    }
}
