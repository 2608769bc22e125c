/*
 * Implements system-level bridge calls: vibration, notification and permission checks, runtime
 * permission requests, night and low-power mode, window brightness and Wi-Fi info. The permission
 * calls share toAndroidPermission, which maps a bridge name such as "camera" to an Android
 * permission, maps shortcut to a marker meaning no check is needed on old releases, and throws for
 * unknown names. requestPermission builds an Observable through requestPermissionObservable and
 * turns its outcome into callback success or error codes. Brightness is read and written on the
 * activity's window attributes, falling back to the system setting scaled by getMaxBrightness when
 * the window has no override.
 */
package app.bridge2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.kwai.bridge.exception.BridgeInvokeException;
import com.kwai.feature.bridges.common.beans.WifiInfoBridgeResult;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;
import com.velbeno.utility.WifiUtil;

import app.bridge3.SystemBridgeModule;
import app.bridge3.SystemBridgeNames;
import app.bridge4.ResultCallback;
import app.resource2.DimenRes2;
import app.util.NetworkUtils2;
import config2.ConfigFlags;
import config2.PermissionRequester;

import io.reactivex.Observable;

public class SystemBridge implements SystemBridgeModule {
    /**
     * Bridge-side permission names, matched case-insensitively in toAndroidPermission.
     */
    public static final String VIBRATE = "vibrate";
    public static final String CAMERA = "camera";
    public static final String RECORD_AUDIO = "record_audio";
    public static final String SHORTCUT = "shortcut";
    // Marks a name that needs no runtime permission
    public static final String HAVE_PERMISSION_MARKER = "HAVE_PERMISSION";
    public static final String TAG = "SystemBridgeModuleImpl";

    /**
     * Handles each permission response: an enabled response reports success with no payload, and
     * anything else reports error 125003.
     */
    public static void onPermissionGranted(ResultCallback ResultCallback, ConfigFlags response) throws Exception {
        if (response.enabled) {
            ResultCallback.onSuccess(null);
        } else {
            ResultCallback.onError(125003, "No permission granted.", null);
        }
    }

    /**
     * Turns any request failure into a BridgeInvokeException with code 125002, discarding the
     * original throwable.
     */
    public static void onPermissionError(Throwable throwable) throws Exception {
        throw new BridgeInvokeException(125002, "request error", null, null);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void vibrateLong(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, SystemBridge.class, "3")) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        // A fixed 400 ms vibration with no style option.
        vibrator.vibrate(400);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void vibrate(Context context, String style) {
        if (PatchProxy.applyVoidTwoRefs(context, style, this, SystemBridge.class, "2")) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        // VibrationEffect with amplitude control exists from API 26. Amplitude runs from 1 to 255,
        // so "medium" is about half strength, "heavy" is full strength, and any other style,
        // including null, gets the weakest value 1. Older releases get a plain 30 ms pulse at
        // default strength.
        if (Build.VERSION.SDK_INT >= 26) {
            int amplitude = 1;
            if ("medium".equals(style)) {
                amplitude = 128;
            } else if ("heavy".equals(style)) {
                amplitude = 255;
            }
            vibrator.vibrate(VibrationEffect.createOneShot(30, amplitude));
        } else {
            vibrator.vibrate(30);
        }
    }

    @Override
    public boolean isNotificationEnabled(Context context) {
        Object value = PatchProxy.applyOneRefs(context, this, SystemBridge.class, "1");
        if (value != PatchProxyResult.class) {
            return (Boolean) value;
        }
        return NetworkUtils2.isNotificationEnabled(context);
    }

    @Override
    public void hasPermission(Context context, String name) {
        if (PatchProxy.applyVoidTwoRefs(context, name, this, SystemBridge.class, "8")) {
            return;
        }
        // Marker names need no check. Otherwise a missing permission throws 125003, and for
        // vibrate a granted permission still throws 125002 when the device has no vibrator.
        // Returning normally means the permission is available, and an unknown name throws from
        // toAndroidPermission.
        if (!HAVE_PERMISSION_MARKER.equals(toAndroidPermission(name))) {
            if (!Azeroth2.INSTANCE.getPermissionRequester().hasPermission(context, toAndroidPermission(name))) {
                throw new BridgeInvokeException(125003, "No permission granted.", null, null);
            } else if (VIBRATE.equalsIgnoreCase(name)) {
                // The vibrator comes from the globally held context, not from the context
                // argument.
                Vibrator vibrator = (Vibrator) Azeroth2.INSTANCE.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator == null || !vibrator.hasVibrator()) {
                    throw new BridgeInvokeException(125002, "The phone does not have vibrator", null, null);
                }
            }
        }
    }

    @Override
    public void requestPermission(Context context, String name, boolean showTips, final ResultCallback<Object> ResultCallback) {
        if (PatchProxy.isSupport(SystemBridge.class) && PatchProxy.applyVoidFourRefs(context, name, showTips, ResultCallback, this, SystemBridge.class, "5")) {
            return;
        }
        // Empty or null names are rejected by throwing 125007, not through the callback; unknown
        // names throw the same code from toAndroidPermission.
        if (TextUtils.isEmpty(name)) throw new BridgeInvokeException(125007, "The Input parameter is invalid.", null, null);

        // Names that need no runtime permission succeed at once, without showing anything.
        if (HAVE_PERMISSION_MARKER.equals(toAndroidPermission(name))) {
            ResultCallback.onSuccess(null);
            return;
        }
        final Observable<ConfigFlags> response = requestPermissionObservable(context, toAndroidPermission(name), showTips);

        // Responses go through onPermissionGranted, and any error in the stream is reported
        // through the callback as 125002 instead of being thrown.
        response.subscribe(
                response1 -> onPermissionGranted(ResultCallback, response1),
                throwable -> ResultCallback.onError(125002, "request error", null));
    }

    public final Observable<ConfigFlags> requestPermissionObservable(Context context, String permission, boolean forceAsk) {
        if (PatchProxy.isSupport(SystemBridge.class)) {
            Object value = PatchProxy.applyThreeRefs(context, permission, forceAsk, this, SystemBridge.class, "7");
            if (value != PatchProxyResult.class) {
                return (Observable<ConfigFlags>) value;
            }
        }

        // A non-Activity context, such as the Application, throws 125002 because the requester is
        // called with an Activity; a missing requester throws the same code.
        if (!(context instanceof Activity)) throw new BridgeInvokeException
                (125002, "Context is invalid.", null, null);

        PermissionRequester requester = Azeroth2.INSTANCE.getPermissionRequester();
        if (requester == null)
            throw new BridgeInvokeException(125002, "Cannot show", null, null);

        return requester.request(((Activity) context), permission, forceAsk);
    }

    public final String toAndroidPermission(String permission) {
        Object value = PatchProxy.applyOneRefs(permission, this, SystemBridge.class, "6");
        if (value != PatchProxyResult.class) {
            return (String) value;
        }
        // Matching ignores case, so "Camera" and "CAMERA" both map to the camera permission.
        if (RECORD_AUDIO.equalsIgnoreCase(permission)) return Manifest.permission.RECORD_AUDIO;
        if (CAMERA.equalsIgnoreCase(permission)) return Manifest.permission.CAMERA;
        if (VIBRATE.equalsIgnoreCase(permission)) return Manifest.permission.VIBRATE;
        if (SHORTCUT.equalsIgnoreCase(permission)) {
            // From KitKat (API 19) on, the launcher's shortcut permission is checked; earlier
            // releases get the marker and skip the check.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                    "com.android.launcher.permission.INSTALL_SHORTCUT" : HAVE_PERMISSION_MARKER;
        }
        // Any other name, including null, throws 125007.
        throw new BridgeInvokeException(125007, "The Input parameter is invalid.", null, null);
    }

    @Override
    public boolean isNightMode() {
        Object value = PatchProxy.apply(null, this, SystemBridge.class, "10");
        if (value != PatchProxyResult.class) {
            return (Boolean) value;
        }
        return DimenRes2.isNightMode();
    }


    @Override
    public boolean isLowPowerMode() {
        Object value = PatchProxy.apply(null, this, SystemBridge.class, "9");
        if (value != PatchProxyResult.class) {
            return (Boolean) value;
        }
        return DimenRes2.isLowPowerMode();
    }

    @Override
    public float getBrightness(Activity activity) {
        Object value = PatchProxy.applyOneRefs(activity, this, SystemBridge.class, "13");
        if (value != PatchProxyResult.class) {
            return ((Number) value).floatValue();
        }
        // The window value is BRIGHTNESS_OVERRIDE_NONE (-1) when the activity has set no
        // brightness of its own. The system setting is then used instead, and that can itself be
        // -1 in automatic mode.
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        return (brightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) ? getSystemBrightness(activity) : brightness;
    }

    @Override
    public void setBrightness(Activity activity, double brightness) {
        if (PatchProxy.isSupport(SystemBridge.class) && PatchProxy.applyVoidTwoRefs(activity, brightness, this, SystemBridge.class, "11")) {
            return;
        }
        applyBrightness(activity, (float) brightness);
    }

    public final void applyBrightness(Activity activity, float brightness) {
        if (PatchProxy.isSupport(SystemBridge.class) && PatchProxy.applyVoidTwoRefs(activity, brightness, this, SystemBridge.class, "12")) {
            return;
        }
        // Clamps to 0..1 but keeps the override-none value -1, which hands control back to the
        // system setting: -0.5 becomes 0, -1 stays -1, and 1.7 becomes 1.
        if (brightness < 0 && brightness != WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            brightness = 0;
        }
        if (brightness > 1) {
            brightness = 1;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.screenBrightness = brightness;
        // The attributes must be set back on the window before the change takes effect.
        window.setAttributes(attr);
    }

    public final float getSystemBrightness(Activity activity) {
        Object value = PatchProxy.applyOneRefs(activity, this, SystemBridge.class, "14");
        if (value != PatchProxyResult.class) {
            return ((Number) value).floatValue();
        }
        // Starts at -1, so a missing setting also reports no override.
        float brightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        ContentResolver contentResolver = activity.getContentResolver();
        try {
            // Automatic mode has no fixed level, so -1 is returned.
            if (Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                return WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            } else {
                // Scales the raw setting by the maximum and rounds to two decimals: raw 128 with
                // maximum 255 gives 128/255*100 = 50.2, which rounds to 50 and becomes 0.5.
                brightness = Math.round(Settings.System.getInt(contentResolver,
                        Settings.System.SCREEN_BRIGHTNESS)
                        / (float) getMaxBrightness() * 100f)
                        / 100f;
            }
        } catch (Settings.SettingNotFoundException ignored) {

        }
        return brightness;
    }

    public final int getMaxBrightness() {
        Object value = PatchProxy.apply(null, this, SystemBridge.class, "15");
        if (value != PatchProxyResult.class) {
            return ((Number) value).intValue();
        }

        Resources system = Resources.getSystem();
        // getIdentifier returns 0 when the platform lacks this resource, and 255 is used instead.
        int id = system.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
        return id != 0 ? system.getInteger(id) : 255;
    }

    @Override
    public void getWifiInfo(final ResultCallback<WifiInfoBridgeResult> ResultCallback) {
        if (PatchProxy.applyVoidOneRefs(ResultCallback, this, SystemBridge.class, "4")) {
            return;
        }
        WifiUtil.WifiInfo info = WifiUtil.getWifiInfo(BridgeModuleProvider.appContext);
        // Fails with -1 only when both SSID and BSSID are empty; otherwise a missing one is sent
        // as an empty string.
        if (TextUtils.isEmpty(info.mSsid) && TextUtils.isEmpty(info.mBssid)) {
            ResultCallback.onError(-1, "bssid and ssid all null", null);
        } else {
            WifiInfoBridgeResult result = new WifiInfoBridgeResult();
            result.setSsid(TextUtils.isEmpty(info.mSsid) ? "" : info.mSsid);
            result.setBssid(TextUtils.isEmpty(info.mBssid) ? "" : info.mBssid);
            ResultCallback.onSuccess(result);
        }
    }

    @Override
    public String getBridgeName() {
        return SystemBridgeNames.getBridgeName(this);
    }
}
