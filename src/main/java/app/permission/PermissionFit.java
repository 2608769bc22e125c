/*
 * Base device adapter that opens system settings pages for one permission type, holding only the
 * manufacturer string it was built with. openPermissionPage resolves the application and matches
 * the type name against PermissionType names. It then routes either to the overridable intent
 * getters, whose list goes through startIntentsOrFallback, or straight to PermissionUtil helpers.
 * The base getters return null, so on devices without a subclass both background-run and
 * auto-start land on the application info page. Every method first offers its call to PatchProxy
 * and skips its body when the proxy handles it.
 */
package app.permission;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.permission.PermissionType;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.log3.ShopCodebaseLog;
import collection.CollectionUtils2;

import java.util.List;

public class PermissionFit {
    public static final String TAG = "PermissionFit";
    /**
     * Only checked for emptiness in openPermissionPage; an empty value makes that method return
     * early.
     */
    public String manufacturer;

    public PermissionFit(String str) {
        this.manufacturer = str;
    }

    public boolean checkBatteryOptimizations() {
        Object result = PatchProxy.apply(null, this, PermissionFit.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        Application application = App.Companion.getInstance().getApplication();
        if (application == null) {
            // With no application available the check reports true, as if battery optimizations
            // were already ignored.
            return true;
        }
        boolean isIgnoringBatteryOptimizations2 = PermissionUtil.isIgnoringBatteryOptimizations2(application);
        ShopCodebaseLog.info(TAG, "checkBatteryOptimizations:" + isIgnoringBatteryOptimizations2);
        return isIgnoringBatteryOptimizations2;
    }

    public void requestChangeBatteryOptimizations() {
        if (PatchProxy.applyVoid(null, this, PermissionFit.class, "2")) {
            return;
        }
        ShopCodebaseLog.info(TAG, "requestChangeBatteryOptimizations");
        Application application = App.Companion.getInstance().getApplication();
        if (application == null) {
            return;
        }
        PermissionUtil.requestIgnoreBatteryOptimizations(application);
    }

    public List<Intent> getBackgroundRunIntents(Context context) {
        // Null here is treated like an empty list by startIntentsOrFallback, which then opens the
        // application info page.
        return null;
    }

    public List<Intent> getAutoStartIntents(Context context) {
        return null;
    }

    public void openPermissionPage(String str) {
        if (!PatchProxy.applyVoidOneRefs(str, this, PermissionFit.class, "3")) {
            Application application = App.Companion.getInstance().getApplication();
            // If any of these three is missing, the method only logs and returns, so no settings
            // page opens.
            if (application == null || TextUtils.isEmpty(str) || TextUtils.isEmpty(this.manufacturer)) {
                ShopCodebaseLog.info(TAG, "openPermissionPage,return");
                return;
            }
            ShopCodebaseLog.info(TAG, "openPermissionPage,permission:" + str + "|manufacturer" + this.manufacturer);
            // Matching uses TextUtils.equals, so an unknown or differently cased type name falls
            // through every branch and nothing opens.
            if (TextUtils.equals(PermissionType.BACKGROUND_RUN.getName(), str)) {
                startIntentsOrFallback(application, getBackgroundRunIntents(application));
            } else if (TextUtils.equals(PermissionType.AUTO_START.getName(), str)) {
                startIntentsOrFallback(application, getAutoStartIntents(application));
            } else if (TextUtils.equals(PermissionType.NOTIFICATION_SETTING.getName(), str)) {
                PermissionUtil.openNotificationSettings(application);
            } else if (TextUtils.equals(PermissionType.BLUETOOTH_CONNECT.getName(), str) || TextUtils.equals(PermissionType.BLUETOOTH_SCAN.getName(), str)) {
                PermissionUtil.openBluetoothSettings(application);
            } else if (TextUtils.equals(PermissionType.ACCESS_FINE_LOCATION.getName(), str)) {
                PermissionUtil.openAppDetailsSettings(application);
            } else if (TextUtils.equals(PermissionType.NEARBY_DEVICES.getName(), str)) {
                PermissionUtil.openNearbyDevicesSettings(application);
            }
        }
    }

    public void startIntentsOrFallback(Context context, List<Intent> list) {
        if (!PatchProxy.applyVoidTwoRefs(context, list, this, PermissionFit.class, "4")) {
            // Falls back in two cases: no intents at all, or startActivityByIntents reporting
            // false, which happens when the last intent in the list failed to start.
            if (CollectionUtils2.isEmpty(list)) {
                PermissionUtil.openApplicationInfoPage(context);
            } else if (!PermissionUtil.startActivityByIntents(context, list)) {
                PermissionUtil.openApplicationInfoPage(context);
            }
        }
    }
}
