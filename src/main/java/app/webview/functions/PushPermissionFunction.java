/*
 * Bridge function that reports to the page whether notifications are enabled for the application.
 * It needs no activity, so there is no closed-page check. Params must parse into JsCallbackParams,
 * or else code 125007 goes to h. The answer is a JsPushPermissionResult sent to the callback named
 * in params.
 */
package app.webview.functions;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.webview.bridge.JsCallbackInvoker;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsCallbackParams;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsPushPermissionResult;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.b_2;

import app.util.NotificationUtils;
import json.JsonUtils;

/**
 * 推送权限
 */
public class PushPermissionFunction extends b_2 {

    @Override
    public void handler(YodaBaseWebView yodaBaseWebView, String functionName, String callbackFunctionName, String params, String nativeAPIName) {
        if (PatchProxy.isSupport(PushPermissionFunction.class) && PatchProxy.applyVoid(new Object[]{yodaBaseWebView, functionName, callbackFunctionName, params, nativeAPIName}, this, PushPermissionFunction.class, "1")) {
            return;
        }
        JsCallbackParams jsCallbackParams = JsonUtils.fromJson(params, JsCallbackParams.class);
        if (jsCallbackParams == null) {
            h(yodaBaseWebView, functionName, callbackFunctionName, 125007, "param invalid", nativeAPIName);
            return;
        }
        // status is fixed at 1, so only the permission flag changes between calls.
        int status = 1;
        // Uses the application from App.Companion rather than an activity, which is why this class
        // keeps no activity reference.
        boolean permission = NotificationUtils.isNotificationEnabled(App.Companion.getInstance().getApplication());
        JsPushPermissionResult jsPushPermissionResult = new JsPushPermissionResult(status, permission);
        JsCallbackInvoker.callJsCallback(yodaBaseWebView, jsCallbackParams.getMCallback(), jsPushPermissionResult);
    }
}
