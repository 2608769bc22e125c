/*
 * Starts video posting for a web page. The JSON parameters are parsed into JsCameraCallbackParams
 * and passed to PostVideoHelper.startPostVideo along with the activity. The page's own callback is
 * then answered with 1 right after that call returns. A null activity or failed parse is logged
 * and reported through h instead.
 */
package com.kuaishou.merchant.core.webview.bridge;

import android.app.Activity;

import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsCameraCallbackParams;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsErrorResult;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.bridge.YodaException;

import org.json.JSONException;

import json.JsonUtils;
import app.log3.ShopCodebaseLog;
import video.PostVideoHelper;

public class PostVideoFunction extends com.kwai.yoda.function.b_2 {
    /**
     * This is a strong reference, unlike the weak ones kept by the location functions.
     */
    public Activity activity;

    public PostVideoFunction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(YodaBaseWebView webView, String eventIdentify, String eventMethod, final String param, String eventCallback) throws YodaException, JSONException {
        if (PatchProxy.isSupport(PostVideoFunction.class) && PatchProxy.applyVoid(new Object[]{webView, eventIdentify, eventMethod, param, eventCallback}, this, PostVideoFunction.class, "1")) {
            return;
        }
        // Parsing happens before the activity check, so a null activity is reported even when the
        // parameters are also bad.
        JsCameraCallbackParams jsPostVideoCallbackParams = JsonUtils.fromJson(param, JsCameraCallbackParams.class);
        if (this.activity == null) {
            ShopCodebaseLog.debug("PostVideoFunction: ", "activity is null");
            h(webView, eventIdentify, eventMethod, 125002, "activity is null", eventCallback);
        } else if (jsPostVideoCallbackParams == null) {
            ShopCodebaseLog.debug("PostVideoFunction: ", "params is null");
            // A parse failure uses code -1, while a missing activity uses 125002.
            h(webView, eventIdentify, eventMethod, -1, "params is null", eventCallback);
        } else {
            PostVideoHelper.startPostVideo(this.activity, jsPostVideoCallbackParams);
            // The 1 is sent right after startPostVideo returns, not from any result of the posting
            // itself.
            JsCallbackInvoker.callJsCallback(webView, jsPostVideoCallbackParams.mCallback, new JsErrorResult(1, ""));
        }
    }
}
