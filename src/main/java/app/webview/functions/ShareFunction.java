/*
 * Bridge function that shares content described by the page. With a live activity it parses params
 * into JsMerchantShareParams and hands them, together with the activity and the calling web view,
 * to a new MerchantShareHelper. A closed page passes code 125002 to h, and params that do not
 * parse pass code 125007. The share path itself calls neither h nor i.
 */
package app.webview.functions;

import android.app.Activity;

import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsMerchantShareParams;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.b_2;

import json.JsonUtils;

import java.lang.ref.WeakReference;

import share.MerchantShareHelper;

public class ShareFunction extends b_2 {

    public WeakReference<Activity> activityRef;

    public ShareFunction(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handler(YodaBaseWebView yodaBaseWebView, String functionName, String callbackFunctionName, String params, String nativeAPIName) {
        if (PatchProxy.isSupport(ShareFunction.class) && PatchProxy.applyVoid(new Object[]{yodaBaseWebView, functionName, callbackFunctionName, params, nativeAPIName}, this, ShareFunction.class, "1")) {
            return;
        }
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            JsMerchantShareParams jsMerchantShareParams = JsonUtils.fromJson(params, JsMerchantShareParams.class);
            if (jsMerchantShareParams == null) {
                h(yodaBaseWebView, functionName, callbackFunctionName, 125007, "param invalid", nativeAPIName);
            } else {
                // A new helper is created for each call and receives the same web view that
                // invoked this bridge.
                new MerchantShareHelper().share(jsMerchantShareParams, activityRef.get(), yodaBaseWebView);
            }
        } else {
            h(yodaBaseWebView, functionName, callbackFunctionName, 125002, "current page is finished", nativeAPIName);
        }
    }
}
