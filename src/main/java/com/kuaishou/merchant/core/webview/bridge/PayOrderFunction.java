/*
 * Exposes a web page bridge call that opens a payment cashier for an order. handler checks the
 * weakly held activity and parses JsKspayOrderParams, then checks mMerchantId and mOutOrderNo.
 * PayManager builds the cashier URL, and launchCashier starts the pay web view for a result. When
 * that activity returns RESULT_OK with an exit_data string, onPayActivityResult forwards it to the
 * page callback.
 */
package com.kuaishou.merchant.core.webview.bridge;

import android.app.Activity;
import android.content.Intent;

import activityresult.ActivityResultHelper;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsErrorResult;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsKspayOrderParams;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.b_2;
import com.velbeno.gateway.pay.api.PayManager;
import com.velbeno.utility.TextUtils;
import json.JsonUtils;
import utils.IntentUtils2;

import java.lang.ref.WeakReference;

public class PayOrderFunction extends b_2 {
    public WeakReference<Activity> activityRef;

    public PayOrderFunction(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Only RESULT_OK with non-null data, and an exit_data value for which TextUtils.k returns
     * false, reaches the page. Any other result sends nothing to the callback.
     */
    public static void onPayActivityResult(YodaBaseWebView yodaWebView, String callback,
                                            int req, int code, Intent data) {
        if (code == Activity.RESULT_OK && data != null) {
            String webData = IntentUtils2.getStringExtra(data, "exit_data");
            if (!TextUtils.k(webData)) {
                JsCallbackInvoker.callJsCallback(yodaWebView, callback, webData);
            }
        }
    }

    @Override
    public void handler(final YodaBaseWebView yodaWebView, String functionName, String callbackId,
                           String content, String method) {
        if (PatchProxy.isSupport(PayOrderFunction.class)
                && PatchProxy
                .applyVoid(new Object[]{yodaWebView, functionName, callbackId, content, method}, this,
                        PayOrderFunction.class,
                        "1")) {
            return;
        }
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            h(yodaWebView, functionName, callbackId, 125002, "current page is finished", method);
            return;
        }
        JsKspayOrderParams params = JsonUtils.fromJson(content, JsKspayOrderParams.class);
        // Unparseable content ends the call with code -1 and an empty message, since no page
        // callback name is known yet.
        if (params == null) {
            h(yodaWebView, functionName, callbackId, -1, "", method);
            return;
        }
        // If TextUtils.k returns true for either order field, the page callback receives
        // JsErrorResult -1 and no cashier is opened.
        if (TextUtils.k(params.mMerchantId) || TextUtils.k(params.mOutOrderNo)) {
            JsCallbackInvoker
                    .callJsCallback(yodaWebView, params.mCallback,
                            new JsErrorResult(-1, ""));
            return;
        }
        String cashierUrl = PayManager.getInstance().buildOrderCashierUrl(
                params.mMerchantId, params.mOutOrderNo);
        launchCashier(yodaWebView, params.mCallback, cashierUrl, true);
    }

    /**
     * Also routed through PatchProxy, under key "2". If TextUtils.k returns true for the url, the
     * callback gets -1. Otherwise PayManager builds the intent, and ActivityResultHelper routes
     * the result to onPayActivityResult with the same webview and callback.
     */
    public final void launchCashier(YodaBaseWebView yodaWebView, String callback, String url,
                               boolean showStatusBar) {
        if (PatchProxy.isSupport(PayOrderFunction.class)
                && PatchProxy.applyVoidFourRefs(yodaWebView, callback, url, showStatusBar, this,
                PayOrderFunction.class, "2")) {
            return;
        }
        if (TextUtils.k(url)) {
            JsCallbackInvoker.callJsCallback(yodaWebView, callback, new JsErrorResult(-1, ""));
            return;
        }
        Intent intent = PayManager.getInstance().buildPayWebViewIntent(activityRef.get(), url, showStatusBar);
        ActivityResultHelper.startActivityForResult(
                activityRef.get(),
                intent,
                (int req, int code, Intent data) ->
                        onPayActivityResult(yodaWebView, callback, req, code, data),
                null);
    }
}
