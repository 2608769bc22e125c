/*
 * Bridge function that gives the page the login token and access key from LoginPlugin. Params must
 * parse into JsSidTokenParams, and mSid must equal one of the listed literals. A failed parse or
 * an unlisted sid passes code 401 with an empty message to h. For a listed sid, both values go as
 * a JsSidTokenResult to the callback named in params.
 */
package app.webview.functions;

import com.kuaishou.merchant.core.webview.bridge.JsCallbackInvoker;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSidTokenParams;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSidTokenResult;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.b_2;

import app.account.LoginPlugin;
import app.service2.ServiceRegistry;
import json.JsonUtils;

/**
 * Hands the login tokens to the page only for the four whitelisted sids.
 */
public class SidTokenFunction extends b_2 {

    @Override
    public void handler(YodaBaseWebView yodaBaseWebView, String functionName, String callbackFunctionName, String params, String nativeAPIName) {
        if (PatchProxy.isSupport(SidTokenFunction.class) && PatchProxy.applyVoid(new Object[]{yodaBaseWebView, functionName, callbackFunctionName, params, nativeAPIName}, this, SidTokenFunction.class, "1")) {
            return;
        }
        JsSidTokenParams jsSidTokenParams = JsonUtils.fromJson(params, JsSidTokenParams.class);
        if (jsSidTokenParams == null) {
            h(yodaBaseWebView, functionName, callbackFunctionName, 401, "", nativeAPIName);
            return;
        }
        // Matching is exact and case-sensitive, and because equals is called on the literal, a
        // null mSid fails every test and reaches the 401 branch.
        if ("kuaishou.shop.im".equals(jsSidTokenParams.mSid)
                || "kuaishou.midground.api".equals(jsSidTokenParams.mSid)
                || "kuaishou.kwaishop.commercial".equals(jsSidTokenParams.mSid)
                || "kuaishou.sixin.login".equals(jsSidTokenParams.mSid)
        ) {
            // The plugin is looked up twice, once for the token and once for the access key.
            JsSidTokenResult jsSidTokenResult = new JsSidTokenResult(((LoginPlugin) ServiceRegistry.getService(1005742908)).getToken(), ((LoginPlugin) ServiceRegistry.getService(1005742908)).getAccessKey());
            JsCallbackInvoker.callJsCallback(yodaBaseWebView, jsSidTokenParams.mCallback, jsSidTokenResult);

        } else {
            h(yodaBaseWebView, functionName, callbackFunctionName, 401, "", nativeAPIName);
        }
    }
}
