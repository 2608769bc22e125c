/*
 * Lets a web page make sure the app holds fine location permission. If the permission is already
 * held, it calls requestLocation and answers 1. Otherwise PermissionRequester.showPermissionGuide
 * runs first, then either the system request or the refusal path. Only a granted permission yields
 * 1 (after requestLocation). A denial, a request error, or declining the guide each yield 401.
 * Answers go to the page through the callback named in the parsed JsCallbackParams; failures
 * before parsing go through h with eventCallback instead. Unlike RequestLocationFunction, no
 * coordinates are returned.
 */
package com.kuaishou.merchant.core.webview.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.util.PermissionUtils;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsCallbackParams;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsErrorResult;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.bridge.YodaException;
import com.tbruyelle.rxpermissions2.Permission;

import java.lang.ref.WeakReference;

import org.json.JSONException;

import json.JsonUtils;
import app.util.LocationHelper;
import permission.PermissionRequester;

public class LocationPermissionFunction extends com.kwai.yoda.function.b_2 {
    public WeakReference<Activity> activityRef;

    public LocationPermissionFunction(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Called for the single Permission emitted by the request. It starts a location request before
     * answering 1 when granted, and answers 401 otherwise.
     */
    public static void onPermissionResult(YodaBaseWebView webView, JsCallbackParams params, Permission permission) throws Exception {
        if (permission.granted) {
            LocationHelper.getInstance(App.Companion.requireInstance().getApplication()).requestLocation();
            JsCallbackInvoker.callJsCallback(webView, params.getMCallback(), new JsErrorResult(1, ""));
        } else {
            JsCallbackInvoker.callJsCallback(webView, params.getMCallback(), new JsErrorResult(401, ""));
        }
    }

    /**
     * An error from the permission stream gets the same 401 as a denial, so the page cannot tell
     * them apart.
     */
    public static void onLocationPermissionError(YodaBaseWebView webView, JsCallbackParams params, Throwable e) throws Exception {
        JsCallbackInvoker.callJsCallback(webView, params.getMCallback(), new JsErrorResult(401, ""));
    }

    /**
     * The subscription is not stored or disposed; the result is delivered through the two lambdas
     * only.
     */
    public static void requestLocationPermission(Activity activity, YodaBaseWebView webView, JsCallbackParams params) {
        PermissionUtils.requestPermission(activity, "android.permission.ACCESS_FINE_LOCATION")
                .subscribe(permission -> onPermissionResult(webView, params, permission), e -> onLocationPermissionError(webView, params, e));
    }

    /**
     * Runs when the user declines the permission guide, before the system dialog is ever shown.
     */
    public static void onLocationPermissionDenied(YodaBaseWebView webView, JsCallbackParams params) {
        JsCallbackInvoker.callJsCallback(webView, params.getMCallback(), new JsErrorResult(401, ""));
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void handler(final YodaBaseWebView webView, final String eventIdentify, final String eventMethod, final String param, final String eventCallback) throws YodaException, JSONException {
        // The body runs only when PatchProxy is not supported or does not report that it handled
        // the call.
        if (!PatchProxy.isSupport(LocationPermissionFunction.class) || !PatchProxy.applyVoid(new Object[]{webView, eventIdentify, eventMethod, param, eventCallback}, this, LocationPermissionFunction.class, "1")) {
            Activity activity = this.activityRef.get();
            // A cleared weak reference is reported as code 125002.
            if (activity == null) {
                h(webView, eventIdentify, eventMethod, 125002, "current page is finished", eventCallback);
                return;
            }
            final JsCallbackParams jsCallbackParams = JsonUtils.fromJson(param, JsCallbackParams.class);
            // Both a null raw string and a failed parse are reported as 125007, through
            // eventCallback because no JS callback name is available.
            if (param == null || jsCallbackParams == null) {
                h(webView, eventIdentify, eventMethod, 125007, "input params error", eventCallback);
                return;
            }
            // When the permission is already held, the guide is skipped and the page gets 1 at
            // once.
            if (PermissionUtils.hasPermission(activity, "android.permission.ACCESS_FINE_LOCATION")) {
                LocationHelper.getInstance(App.Companion.requireInstance().getApplication()).requestLocation();
                JsCallbackInvoker.callJsCallback(webView, jsCallbackParams.getMCallback(), new JsErrorResult(1, ""));
                return;
            }
            PermissionRequester.showPermissionGuide(activity, () -> requestLocationPermission(activity, webView, jsCallbackParams),
                    () -> onLocationPermissionDenied(webView, jsCallbackParams), "android.permission.ACCESS_FINE_LOCATION");
        }
    }
}
