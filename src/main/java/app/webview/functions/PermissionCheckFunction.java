/*
 * Bridge function that calls NotificationUtils.openAppSettings for the current activity and tells
 * the page whether that call returned true. With a live activity it parses params into
 * JsCallbackParams, makes the call, and sends JsSuccessResult or JsErrorResult(-1, "") to the
 * callback named in params. A finishing or collected activity passes code 125002 to h, and params
 * that do not parse pass code 125007.
 */
package app.webview.functions;

import android.app.Activity;

import com.kuaishou.merchant.core.webview.bridge.JsCallbackInvoker;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsCallbackParams;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsErrorResult;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSuccessResult;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.b_2;

import app.util.NotificationUtils;
import json.JsonUtils;

import java.lang.ref.WeakReference;

/**
 * 权限检测
 */
public class PermissionCheckFunction extends b_2 {

    public WeakReference<Activity> activityRef;

    public PermissionCheckFunction(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handler(YodaBaseWebView yodaBaseWebView, String functionName, String callbackFunctionName, String params, String nativeAPIName) {
        if (PatchProxy.isSupport(PermissionCheckFunction.class) && PatchProxy.applyVoid(new Object[]{yodaBaseWebView, functionName, callbackFunctionName, params, nativeAPIName}, this, PermissionCheckFunction.class, "1")) {
            return;
        }
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            JsCallbackParams jsCallbackParams = JsonUtils.fromJson(params, JsCallbackParams.class);
            // This boolean alone decides which result type is sent below.
            boolean result = NotificationUtils.openAppSettings(activityRef.get());
            if (jsCallbackParams == null) {
                h(yodaBaseWebView, functionName, callbackFunctionName, 125007, "param invalid", nativeAPIName);
                return;
            }
            // The reply goes to the callback name carried inside params, not to
            // callbackFunctionName.
            JsCallbackInvoker.callJsCallback(yodaBaseWebView, jsCallbackParams.getMCallback(), result ? new JsSuccessResult() : new JsErrorResult(-1, ""));
        } else {
            h(yodaBaseWebView, functionName, callbackFunctionName, 125002, "current page is finished", nativeAPIName);
        }
    }
}
