/*
 * Declares the system bridge module's calls for vibration, notification and permission checks,
 * night and low-power modes, screen brightness and Wi-Fi info. requestPermission and getWifiInfo
 * answer through callbacks, while the rest return directly or return nothing. getName defaults to
 * getBridgeName.
 */
package app.bridge3;

import android.app.Activity;
import android.content.Context;

import com.kwai.feature.bridges.common.beans.WifiInfoBridgeResult;

import app.bridge4.BridgeModule;
import app.bridge4.ResultCallback;

/** Bridge module of system features: vibration, permissions, night and power modes, brightness, Wi-Fi. */
public interface SystemBridgeModule extends BridgeModule {
    void vibrateLong(Context context);

    void vibrate(Context context, String style);

    boolean isNotificationEnabled(Context context);

    void hasPermission(Context context, String name);

    void requestPermission(Context context, String name, boolean showTips, ResultCallback<Object> callback);

    boolean isNightMode();

    boolean isLowPowerMode();

    float getBrightness(Activity activity);

    void setBrightness(Activity activity, double brightness);

    void getWifiInfo(ResultCallback<WifiInfoBridgeResult> callback);

    String getBridgeName();

    @Override
    default String getName() {
        return getBridgeName();
    }
}
