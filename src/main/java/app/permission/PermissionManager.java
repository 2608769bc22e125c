/*
 * Process-wide entry point for the permission guidance flow: it decides whether to show a
 * permission entrance, opens the matching settings screens and queries battery optimization state.
 * createPermissionFit picks a fresh PermissionFit subclass from Build.MANUFACTURER on every call,
 * so no device state is cached between calls. isWhitelistPhone gates the richer flow, which
 * combines notification and battery checks and opens an in-app page; other devices only see
 * notification settings.
 */
package app.permission;

import android.content.Context;
import android.os.Build;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import app.log3.ShopCodebaseLog;
import app.util.NotificationUtils;

public class PermissionManager {
    public static final String TAG = "PermissionManager";

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialized, such as by
     * getInstance, which the JVM does once and thread-safely.
     */
    public static class InstanceHolder {
        public static final PermissionManager INSTANCE = new PermissionManager();

        public static PermissionManager getInstance() {
            return INSTANCE;
        }
    }

    public static PermissionManager getInstance() {
        Object result = PatchProxy.apply(null, null, PermissionManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (PermissionManager) result;
        }
        return InstanceHolder.getInstance();
    }

    public boolean isBatteryOptimizationIgnored() {
        Object result = PatchProxy.apply(null, this, PermissionManager.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return createPermissionFit().checkBatteryOptimizations();
    }

    public final PermissionFit createPermissionFit() {
        Object result = PatchProxy.apply(null, this, PermissionManager.class, "8");
        if (result != PatchProxyResult.class) {
            return (PermissionFit) result;
        }
        // Compared lowercased, so any casing of the manufacturer string selects the same subclass;
        // anything else gets the base PermissionFit with its null intent getters.
        String str = Build.MANUFACTURER;
        if (TextUtils.equals(str.toLowerCase(), "huawei")) {
            return new HuaweiPermissionFit(str);
        }
        if (TextUtils.equals(str.toLowerCase(), "xiaomi")) {
            return new XiaomiPermissionFit(str);
        }
        if (TextUtils.equals(str.toLowerCase(), "oppo")) {
            return new OppoPermissionFit(str);
        }
        if (TextUtils.equals(str.toLowerCase(), "vivo")) {
            return new VivoPermissionFit(str);
        }
        return new PermissionFit(str);
    }

    public final boolean isWhitelistPhone() {
        Object result = PatchProxy.apply(null, this, PermissionManager.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        try {
            String lowerCase = Build.MANUFACTURER.toLowerCase();
            ShopCodebaseLog.info(TAG, "isWhitelistPhone,manufacturer:" + lowerCase);
            // These strings match the branches of createPermissionFit; a manufacturer added there
            // but not here still gets the notification-only flow in shouldShowPermissionEntrance
            // and openPermissionSettings.
            if (lowerCase.equals("huawei") || lowerCase.equals("oppo") || lowerCase.equals("vivo") || lowerCase.equals("xiaomi")) {
                return true;
            }
            return false;
        } catch (Exception e) {
            ShopCodebaseLog.error(TAG, "isWhitelistPhone", e);
            return false;
        }
    }

    public void openPermissionPage(String str) {
        if (!PatchProxy.applyVoidOneRefs(str, this, PermissionManager.class, "5")) {
            createPermissionFit().openPermissionPage(str);
        }
    }

    public void requestBatteryOptimizationChange() {
        if (!PatchProxy.applyVoid(null, this, PermissionManager.class, "7")) {
            createPermissionFit().requestChangeBatteryOptimizations();
        }
    }

    public boolean shouldShowPermissionEntrance(Context context) {
        Object result = PatchProxy.applyOneRefs(context, this, PermissionManager.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        boolean isNotificationEnabled = NotificationUtils.isNotificationEnabled(context);
        // Example: a whitelisted device with notifications enabled but battery optimization still
        // applied returns true; the same state on a non-whitelisted device returns false, because
        // only notifications are checked there.
        if (isWhitelistPhone()) {
            boolean isIgnoringBatteryOptimizations2 = PermissionUtil.isIgnoringBatteryOptimizations2(context);
            ShopCodebaseLog.info(TAG, "shouldShowPermissionEntrance,isNotificationsEnabled:" + isNotificationEnabled + "|battery" + isIgnoringBatteryOptimizations2);
            if (!isNotificationEnabled || !isIgnoringBatteryOptimizations2) {
                return true;
            }
            return false;
        }
        ShopCodebaseLog.info(TAG, "shouldShowPermissionEntrance,isNotificationsEnabled:" + isNotificationEnabled);
        return !isNotificationEnabled;
    }

    public void openPermissionSettings(Context context) {
        if (!PatchProxy.applyVoidOneRefs(context, this, PermissionManager.class, "2")) {
            // Whitelisted devices go to the in-app permission page built by
            // PermissionUtil.openPermissionPage, which carries both states; other devices go
            // straight to the system notification settings.
            if (isWhitelistPhone()) {
                ShopCodebaseLog.info(TAG, "openPermissionPage,isWhitelistPhone");
                PermissionUtil.openPermissionPage(context);
                return;
            }
            ShopCodebaseLog.info(TAG, "openPermissionPage,is not WhitelistPhone");
            PermissionUtil.openNotificationSettings(context);
        }
    }
}
