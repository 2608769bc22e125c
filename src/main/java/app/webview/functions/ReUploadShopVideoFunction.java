/*
 * Bridge function that restarts a shop video upload and streams its progress and outcome to the
 * page. It first runs the base class's closed-page check and logs the raw params. It then parses
 * JsUploadVideoParams and passes mUploadId, mFilePath and a listener for mCallback to
 * MerchantVideoUploaderManager.reUpload. The listener's events then flow through the base class's
 * send methods.
 */
package app.webview.functions;

import android.app.Activity;

import com.kuaishou.merchant.core.uploader.MerchantVideoUploaderManager;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsUploadVideoParams;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;

import app.log3.ShopCodebaseLog;
import json.JsonUtils;

public class ReUploadShopVideoFunction extends BaseVideoUploadFunction {

    public ReUploadShopVideoFunction(YodaBaseWebView webView, Activity activity) {
        super(webView, activity);
    }

    @Override
    public void handler(YodaBaseWebView yodaBaseWebView, String functionName, String callbackFunctionName, String params, String nativeAPIName) {
        if (PatchProxy.isSupport(ReUploadShopVideoFunction.class) && PatchProxy.applyVoid(new Object[]{yodaBaseWebView, functionName, callbackFunctionName, params, nativeAPIName}, this, ReUploadShopVideoFunction.class, "1")) {
            return;
        }
        // Runs the base class's closed-page check, which passes code 125002 to h when the activity
        // is gone.
        super.handler(yodaBaseWebView, functionName, callbackFunctionName, params, nativeAPIName);
        ShopCodebaseLog.debug("ReUploadShopVideoFunction", "reUploadShopVideo " + params);
        JsUploadVideoParams jsUploadVideoParams = JsonUtils.fromJson(params, JsUploadVideoParams.class);
        if (jsUploadVideoParams == null) {
            h(yodaBaseWebView, functionName, callbackFunctionName, 125007, "param invalid", nativeAPIName);
        } else {
            // The listener targets mCallback from params, so upload events go to that callback and
            // not to callbackFunctionName.
            MerchantVideoUploaderManager.getInstance().reUpload(jsUploadVideoParams.mUploadId, jsUploadVideoParams.mFilePath, createUploadListener(jsUploadVideoParams.mCallback));
        }
    }
}
