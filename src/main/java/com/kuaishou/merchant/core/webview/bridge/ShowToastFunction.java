/*
 * Exposes a web page bridge call that shows a toast: handler parses JsToastParams and shows its
 * text as a success, error or info toast according to its type.
 */
package com.kuaishou.merchant.core.webview.bridge;

import android.text.TextUtils;

import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsToastParams;
import com.kwai.library.widget.popup.toast.Toasts;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.b_2;
import json.JsonUtils;

import org.json.JSONException;

public class ShowToastFunction extends b_2 {
    @Override
    public void handler(YodaBaseWebView yodaBaseWebView, String functionName, String callbackId, String content, String method)
            throws JSONException {
        if (PatchProxy.isSupport(ShowToastFunction.class)
                && PatchProxy
                .applyVoid(new Object[]{yodaBaseWebView, functionName, callbackId, content, method}, this,
                        ShowToastFunction.class, "1")) {
            return;
        }

        JsToastParams params =
                JsonUtils.fromJson(content, JsToastParams.class);
        // Missing params, empty text or a null type all return without any reply to the page.
        if (params == null || TextUtils.isEmpty(params.getMText())) {
            return;
        }

        if (params.getMType() == null) {
            return;
        }

        switch (params.getMType()) {
            case SUCCESS:
                Toasts.success(params.getMText());
                break;
            case ERROR:
                Toasts.error(params.getMText());
                break;
            // Types other than SUCCESS and ERROR fall back to an info toast.
            default:
                Toasts.info(params.getMText());
        }
    }
}
