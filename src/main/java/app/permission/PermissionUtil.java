/*
 * Static helpers that read notification and battery optimization state and launch system or in-app
 * settings screens; most launches are wrapped so a failure is logged instead of thrown. The
 * manager and device adapters call into it, and openApplicationInfoPage is the shared fallback
 * reached from startIntentsOrFallback, openNotificationSettings and openNearbyDevicesSettings.
 * Version checks gate API-specific calls: battery checks need API 23, per-app notification
 * settings need API 26, and older releases take the application details fallback.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.log3.ShopCodebaseLog;
import app.util.NotificationUtils;
import app.util.UrlRouter;

import collection.CollectionUtils2;

import java.util.Iterator;
import java.util.List;

public class PermissionUtil {
    public static final String TAG = "PermissionUtil";

    public static void openPermissionPage(Context context) {
        if (!PatchProxy.applyVoidOneRefs(context, null, PermissionUtil.class, "1")) {
            try {
                StringBuilder sb = new StringBuilder();
                // The link carries three query values; with notifications enabled and battery
                // optimization still applied, it ends in
                // manufacturer=<Build.MANUFACTURER>&notifyType=1&isBatteryEnabled=0.
                sb.append("ksshop://krn?bundleId=KwaishopBPermissionPage&componentName=CustomerServicePermissionPage&manufacturer=");
                sb.append(Build.MANUFACTURER);
                sb.append("&notifyType=");
                // str starts as 1 but is only appended after the battery check below, so it
                // carries the battery state, not the notification state; the notification value is
                // written inline above.
                String str = "1";
                sb.append(NotificationUtils.isNotificationEnabled(context) ? "1" : "0");
                sb.append("&isBatteryEnabled=");
                if (!isIgnoringBatteryOptimizations2(context)) {
                    str = "0";
                }
                sb.append(str);
                UrlRouter.openUrl(sb.toString());
            } catch (Exception e) {
                ShopCodebaseLog.error(TAG, "openPermissionPage,error", e);
            }
        }
    }

    public static void openNotificationSettings(Context context) {
        if (!PatchProxy.applyVoidOneRefs(context, null, PermissionUtil.class, "2")) {
            // Below API 26 there is no per-app notification screen, so the application info page
            // opens instead; this branch has no try, so a failed launch throws to the caller.
            if (Build.VERSION.SDK_INT >= 26) {
                ShopCodebaseLog.info(TAG, "openNotificationSettingPage");
                Intent intent = new Intent();
                intent.addFlags(268435456);
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", context.getApplicationInfo().uid);
                context.startActivity(intent);
                return;
            }
            openApplicationInfoPage(context);
        }
    }

    public static void requestIgnoreBatteryOptimizations(Context context) {
        if (!PatchProxy.applyVoidOneRefs(context, null, PermissionUtil.class, "4")) {
            ShopCodebaseLog.info(TAG, "requestChangeBatteryOptimizations");
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    Intent intent = new Intent();
                    intent.addFlags(268435456);
                    String packageName = context.getPackageName();
                    // If the app is already exempt, the general exemption list opens rather than
                    // asking again; otherwise the request targets this package by its package URI.
                    // Below API 23 nothing happens.
                    if (((PowerManager) context.getSystemService("power")).isIgnoringBatteryOptimizations(packageName)) {
                        intent.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                    } else {
                        intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                        intent.setData(Uri.parse("package:" + packageName));
                    }
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                ShopCodebaseLog.error(TAG, "requestChangeBatteryOptimizations", e);
            }
        }
    }

    public static void openApplicationInfoPage(Context context) {
        if (!PatchProxy.applyVoidOneRefs(context, null, PermissionUtil.class, "5")) {
            ShopCodebaseLog.info(TAG, "openApplicationInfoPage");
            // API 22 and below go to openSystemConfig directly; the catch below only sees
            // exceptions that openApplicationDetails does not already catch and log itself.
            if (Build.VERSION.SDK_INT <= 22) {
                openSystemConfig(context);
                return;
            }
            try {
                openApplicationDetails(context);
            } catch (Exception e) {
                ShopCodebaseLog.error(TAG, "toPermissionSetting", e);
                openSystemConfig(context);
            }
        }
    }

    public static boolean isIgnoringBatteryOptimizations2(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, PermissionUtil.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Before API 23 there is no battery optimization, so the app counts as exempt; a failure
        // reading PowerManager also reports true, so shouldShowPermissionEntrance never shows the
        // entrance for battery state alone in that case.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        try {
            return ((PowerManager) context.getSystemService("power")).isIgnoringBatteryOptimizations(context.getPackageName());
        } catch (Exception e) {
            ShopCodebaseLog.error(TAG, "checkBatteryOptimizations", e);
            return true;
        }
    }

    public static boolean startActivityByIntents(Context context, List<Intent> list) {
        Object result = PatchProxy.applyTwoRefs(context, list, null, PermissionUtil.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        ShopCodebaseLog.info(TAG, "startActivityByIntents");
        boolean started = false;
        // A null or empty list reports false, which sends startIntentsOrFallback to its fallback.
        if (CollectionUtils2.isEmpty(list)) {
            return false;
        }
        Iterator<Intent> it = list.iterator();
        // Every intent is tried even after one succeeds, so a list of two starts both; for [ok,
        // fails] the result is false and for [fails, ok] it is true.
        while (it.hasNext()) {
            try {
                context.startActivity(it.next());
                started = true;
            } catch (Exception e) {
                ShopCodebaseLog.error(TAG, "startActivityByIntents", e);
                // a failed start clears the result until a later intent starts
                started = false;
            }
        }
        return started;
    }

    public static void openApplicationDetails(Context context) {
        if (!PatchProxy.applyVoidOneRefs(context, null, PermissionUtil.class, "6")) {
            ShopCodebaseLog.info(TAG, "toApplicationInfo");
            try {
                Intent intent = new Intent();
                intent.addFlags(268435456);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Targets this app's details screen through a package: URI; launch failures are
                // logged and swallowed, so callers cannot tell whether the screen opened.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            } catch (Exception e) {
                ShopCodebaseLog.error(TAG, "toApplicationInfo", e);
            }
        }
    }

    public static void openSystemConfig(Context context) {
        if (!PatchProxy.applyVoidOneRefs(context, null, PermissionUtil.class, "7")) {
            try {
                ShopCodebaseLog.info(TAG, "toSystemConfig");
                // Builds the same application details intent as openApplicationDetails, and
                // likewise logs and swallows a failed launch.
                Intent intent = new Intent();
                intent.addFlags(268435456);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            } catch (Exception e) {
                ShopCodebaseLog.error(TAG, "toSystemConfig", e);
            }
        }
    }

    public static void openBluetoothSettings(Context context) {
        if (!PatchProxy.applyVoidOneRefs(context, null, PermissionUtil.class, "10")) {
            ShopCodebaseLog.info(TAG, "openBluetoothSettings");
            try {
                Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                intent.addFlags(268435456);
                context.startActivity(intent);
            } catch (Exception e) {
                ShopCodebaseLog.error(TAG, "openBluetoothSettings", e);
            }
        }
    }

    public static void openAppDetailsSettings(Context context) {
        if (!PatchProxy.applyVoidOneRefs(context, null, PermissionUtil.class, "9")) {
            try {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                intent.addFlags(268435456);
                context.startActivity(intent);
            } catch (Exception e) {
                // If the app details screen cannot open, the top-level settings screen is tried; a
                // failure there is ignored without logging.
                try {
                    Intent intent2 = new Intent("android.settings.SETTINGS");
                    intent2.addFlags(268435456);
                    context.startActivity(intent2);
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void openNearbyDevicesSettings(Context context) {
        if (!PatchProxy.applyVoidOneRefs(context, null, PermissionUtil.class, "11")) {
            ShopCodebaseLog.info(TAG, "openNearbyDevicesPermissionSettings");
            try {
                // Delegates to the application info page; since that method catches its own launch
                // errors, this catch only logs what escapes it.
                openApplicationInfoPage(context);
            } catch (Exception e) {
                ShopCodebaseLog.error(TAG, "openNearbyDevicesPermissionSettings", e);
            }
        }
    }
}
