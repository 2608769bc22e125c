/*
 * Returns the device location to a web page, asking for fine location permission if needed. A held
 * permission leads straight to sendCachedLocation. Otherwise the permission guide is shown, then
 * the system request. Its result is mapped to a location, to 10013, or to 10015 plus opening the
 * app's system settings page. The static rejectedOnce flag is shared by all instances and decides
 * between those last two outcomes. Successful locations go through f as a JSON CityInfo; every
 * failure goes through h with a numeric code.
 */
package com.kuaishou.merchant.core.webview.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.util.PermissionUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.bridge.YodaException;
import com.tbruyelle.rxpermissions2.Permission;

import java.lang.ref.WeakReference;

import org.json.JSONException;

import json.JsonUtils;
import app.util.LocationHelper;
import app.log3.ShopCodebaseLog;
import permission.PermissionRequester;

public class RequestLocationFunction extends com.kwai.yoda.function.b_2 {
    // Set after a denial that may still be asked again; the next plain denial then reports 10013 instead of opening settings.
    public static boolean rejectedOnce;
    /**
     * Held weakly; handler treats a cleared reference as a finished page.
     */
    public WeakReference<Activity> activityRef;

    public RequestLocationFunction(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Trace: a first denial with the rationale flag set stores rejectedOnce = true and answers
     * 10013. If the user then denies with the rationale flag clear, the flag is reset and the page
     * again gets 10013. A further request with the rationale flag clear finds rejectedOnce false,
     * answers 10015, and opens settings.
     */
    private void handlePermissionResult(YodaBaseWebView webView, String eventIdentify, String eventMethod, String eventCallback, Activity activity, Permission permission) throws Exception {
        if (permission.granted) {
            sendCachedLocation(webView, eventIdentify, eventMethod, eventCallback);
        } else if (!permission.shouldShowRequestPermissionRationale) {
            if (rejectedOnce) {
                rejectedOnce = false;
                h(webView, eventIdentify, eventMethod, 10013, "", eventCallback);
            } else {
                h(webView, eventIdentify, eventMethod, 10015, "always rejectLocationPermission", eventCallback);
                openAppSettings(activity);
            }
        } else {
            rejectedOnce = true;
            h(webView, eventIdentify, eventMethod, 10013, "", eventCallback);
        }
    }

    /**
     * Any error from the permission stream becomes code 401, which differs from the 10013 used for
     * a denial.
     */
    private void handlePermissionError(YodaBaseWebView webView, String eventIdentify, String eventMethod, String eventCallback, Throwable e) throws Exception {
        h(webView, eventIdentify, eventMethod, 401, "", eventCallback);
    }

    private void requestLocationPermission(Activity activity, YodaBaseWebView webView, String eventIdentify, String eventMethod, String eventCallback) {
        PermissionUtils.requestPermission(activity, "android.permission.ACCESS_FINE_LOCATION")
                .subscribe(permission -> handlePermissionResult(webView, eventIdentify, eventMethod, eventCallback, activity, permission),
                        e -> handlePermissionError(webView, eventIdentify, eventMethod, eventCallback, e));
    }

    /**
     * Declining the guide gives 10013 and leaves rejectedOnce unchanged.
     */
    private void sendLocationPermissionDenied(YodaBaseWebView webView, String eventIdentify, String eventMethod, String eventCallback) {
        h(webView, eventIdentify, eventMethod, 10013, "", eventCallback);
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void handler(final YodaBaseWebView webView, final String eventIdentify, final String eventMethod, final String param, final String eventCallback) throws YodaException, JSONException {
        // The body runs only when PatchProxy is not supported or does not report that it handled
        // the call.
        if (!PatchProxy.isSupport(RequestLocationFunction.class) || !PatchProxy.applyVoid(new Object[]{webView, eventIdentify, eventMethod, param, eventCallback}, this, RequestLocationFunction.class, "1")) {
            final Activity activity = this.activityRef.get();
            if (activity == null) {
                h(webView, eventIdentify, eventMethod, 125002, "current page is finished", eventCallback);
                return;
            }
            // With the permission already held, neither the guide nor rejectedOnce is involved.
            if (PermissionUtils.hasPermission(activity, "android.permission.ACCESS_FINE_LOCATION")) {
                sendCachedLocation(webView, eventIdentify, eventMethod, eventCallback);
                return;
            }
            PermissionRequester.showPermissionGuide(activity, () -> requestLocationPermission(activity, webView, eventIdentify, eventMethod, eventCallback),
                    () -> sendLocationPermissionDenied(webView, eventIdentify, eventMethod, eventCallback), "android.permission.ACCESS_FINE_LOCATION");
        }
    }

    public final void sendCachedLocation(YodaBaseWebView webView, String eventIdentify, String eventMethod, String eventCallback) {
        if (!PatchProxy.applyVoidFourRefs(webView, eventIdentify, eventMethod, eventCallback, this, RequestLocationFunction.class, "2")) {
            // requestLocation is asked for first, and getLocation is read immediately after.
            // Whatever getLocation returns at that moment is used, and null becomes code 412.
            LocationHelper.getInstance(App.Companion.requireInstance().getApplication()).requestLocation();
            LocationHelper.Coordinates coordinates = LocationHelper.getInstance(App.Companion.requireInstance().getApplication()).getLocation();
            if (coordinates == null) {
                h(webView, eventIdentify, eventMethod, 412, "", eventCallback);
            } else {
                // The coordinates are wrapped in a CityInfo, serialised with JsonUtils, and handed
                // to f with an empty message.
                f(webView, JsonUtils.toJson(new LocationHelper.CityInfo(coordinates)), eventIdentify, eventMethod, "", eventCallback);
            }
        }
    }

    public final void openAppSettings(Activity activity) {
        if (!PatchProxy.applyVoidOneRefs(activity, this, RequestLocationFunction.class, "3")) {
            try {
                Intent intent = new Intent();
                // The flag is given as a raw int; the intent targets this package's application
                // details settings screen.
                intent.addFlags(268435456);
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            } catch (Exception e) {
                ShopCodebaseLog.debug("requestLocation", "open App Setting page failed");
            }
        }
    }
}
