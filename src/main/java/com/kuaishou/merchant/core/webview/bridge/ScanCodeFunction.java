/*
 * Opens a scanner screen for a web page and returns its outcome. The handler checks the activity
 * and the parsed JsQrCodeParams, then gets a PageViewModel from ServiceRegistry and asks it to
 * build the intent. It starts that intent through ActivityResultHelper, and onScanResult maps the
 * returned result code and extra to a JsQrCodeResult. That result is sent to the page's callback.
 */
package com.kuaishou.merchant.core.webview.bridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsQrCodeParams;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsQrCodeResult;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.bridge.YodaException;

import org.json.JSONException;

import activityresult.ActivityResultHelper;
import json.JsonUtils;
import app.log3.ShopCodebaseLog;
import app.account.PageViewModel;
import app.service2.ServiceRegistry;

public class ScanCodeFunction extends com.kwai.yoda.function.b_2 {
    public Activity activity;

    public ScanCodeFunction(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only result code -1 with non-null data reads the "qrcode" extra. For example, an empty
     * string gives mResult 0 with mCode "", a non-empty code gives mResult 1, and any other
     * outcome gives 0 with mCode left unset.
     */
    public static void onScanResult(YodaBaseWebView webView, JsQrCodeParams jsQrCodeParams, int requestCode, int resultCode, Intent data) {
        JsQrCodeResult result = new JsQrCodeResult();
        if (resultCode == -1 && data != null) {
            String qrcode = data.getStringExtra("qrcode");
            result.mResult = !TextUtils.isEmpty(qrcode) ? 1 : 0;
            result.mCode = qrcode;
        } else {
            result.mResult = 0;
        }
        JsCallbackInvoker.callJsCallback(webView, jsQrCodeParams.mCallback, result);
    }

    @Override
    public void handler(final YodaBaseWebView webView, final String eventIdentify, final String eventMethod, final String param, final String eventCallback) throws YodaException, JSONException {
        if (PatchProxy.isSupport(ScanCodeFunction.class) && PatchProxy.applyVoid(new Object[]{webView, eventIdentify, eventMethod, param, eventCallback}, this, ScanCodeFunction.class, "1")) {
            return;
        }
        // Both early failures use code -1 and are logged before being reported through h.
        if (this.activity == null) {
            ShopCodebaseLog.debug("ScanCodeFunctio: ", "activity is null");
            h(webView, eventIdentify, eventMethod, -1, "activity is null", eventCallback);
            return;
        }
        final JsQrCodeParams jsQrCodeParams = JsonUtils.fromJson(param, JsQrCodeParams.class);
        if (jsQrCodeParams == null) {
            ShopCodebaseLog.debug("ScanCodeFunctio: ", "params is null");
            h(webView, eventIdentify, eventMethod, -1, "params is null", eventCallback);
            return;
        }
        // The intent comes from the PageViewModel service rather than being built here; the
        // boolean passed along is fixed to true.
        Intent intent = ((PageViewModel) ServiceRegistry.getService(-1296014602)).createIntent(this.activity, true);
        // The lambda keeps webView and the parsed params so the result can be answered whenever
        // the scanner returns; the final argument is null.
        ActivityResultHelper.startForResult(this.activity, intent,
                (requestCode, resultCode, data) -> onScanResult(webView, jsQrCodeParams, requestCode, resultCode, data), null);
    }
}
