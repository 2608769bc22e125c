/*
 * Bridge function that opens a Yoda web view page from a URL sent by JavaScript. With a live
 * activity it parses params into JsNewYodaPageConfigParams and starts MerchantWebViewActivity with
 * a LaunchModel built from that URL, then calls i. A closed page passes code 125002 to h, and
 * params that do not parse pass code 125007. Apart from the params class and how the URL is read,
 * its steps match OpenPageFunction.
 */
package app.webview.functions;

import android.app.Activity;

import com.kuaishou.merchant.core.webview.MerchantWebViewActivity;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsNewYodaPageConfigParams;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.b_2;
import com.kwai.yoda.model.LaunchModel;

import json.JsonUtils;

import java.lang.ref.WeakReference;

/**
 * 打开yoda页面
 */
public class OpenYodaPageFunction extends b_2 {

    public WeakReference<Activity> activityRef;

    public OpenYodaPageFunction(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handler(YodaBaseWebView yodaBaseWebView, String functionName, String callbackFunctionName, String params, String nativeAPIName) {
        if (PatchProxy.isSupport(OpenYodaPageFunction.class) && PatchProxy.applyVoid(new Object[]{yodaBaseWebView, functionName, callbackFunctionName, params, nativeAPIName}, this, OpenYodaPageFunction.class, "1")) {
            return;
        }
        // The closed-page test comes before parsing, so a finished page is reported even when the
        // params are invalid.
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            JsNewYodaPageConfigParams jsNewYodaPageConfigParams = JsonUtils.fromJson(params, JsNewYodaPageConfigParams.class);
            if (jsNewYodaPageConfigParams == null) {
                h(yodaBaseWebView, functionName, callbackFunctionName, 125007, "param invalid", nativeAPIName);
            } else {
                // Reads the mUrl field directly, where OpenPageFunction goes through a getter.
                MerchantWebViewActivity.Companion.start(new LaunchModel.a_2(jsNewYodaPageConfigParams.mUrl).B());
                i(yodaBaseWebView, functionName, callbackFunctionName, nativeAPIName);
            }
        } else {
            h(yodaBaseWebView, functionName, callbackFunctionName, 125002, "current page is finished", nativeAPIName);
        }
    }
}
