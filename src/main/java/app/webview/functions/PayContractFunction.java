/*
 * Bridge function that forwards a payment contract request from the page to PayManager. handler
 * requires a live activity, or else it passes code 125002 to h. It then parses params into
 * JsContractParams and gives code 125007 for a null result or for a provider or provider config
 * that TextUtils.k flags; mType is not checked. Accepted requests go to
 * PayManager.getInstance().contract with provider, config and type, and then i is called.
 */
package app.webview.functions;

import android.app.Activity;

import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsContractParams;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.b_2;
import com.velbeno.gateway.pay.api.PayManager;
import com.velbeno.utility.TextUtils;

import json.JsonUtils;

import java.lang.ref.WeakReference;

public class PayContractFunction extends b_2 {
    public WeakReference<Activity> activityRef;

    public static final String tag = "PayContractFunction";

    public PayContractFunction(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handler(YodaBaseWebView yodaBaseWebView, String functionName, String callbackFunctionName, String params, String nativeAPIName) {
        if (PatchProxy.isSupport(PayContractFunction.class) && PatchProxy.applyVoid(new Object[]{yodaBaseWebView, functionName, callbackFunctionName, params, nativeAPIName}, this, PayContractFunction.class, "1")) {
            return;
        }
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            JsContractParams jsContractParams = JsonUtils.fromJson(params, JsContractParams.class);
            // The conditions short-circuit, so mProvider and mProviderConfig are read only once
            // the parse is known to be non-null.
            if (jsContractParams == null || TextUtils.k(jsContractParams.mProvider) || TextUtils.k(jsContractParams.mProviderConfig)) {
                h(yodaBaseWebView, functionName, callbackFunctionName, 125007, "param invalid", nativeAPIName);
            } else {
                PayManager.getInstance().contract(jsContractParams.mProvider, jsContractParams.mProviderConfig, jsContractParams.mType);
                // i runs as soon as contract returns; nothing here waits on the outcome of the
                // contract.
                i(yodaBaseWebView, functionName, callbackFunctionName, nativeAPIName);
            }
        } else {
            h(yodaBaseWebView, functionName, callbackFunctionName, 125002, "current page is finished", nativeAPIName);
        }
    }
}
