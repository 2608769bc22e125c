/*
 * Base for bridge functions that upload a shop video and stream the upload's state back to the
 * page. The constructor keeps the web view strongly and the activity only through a weak
 * reference, so handler can test whether the page is still alive. createUploadListener builds a
 * listener tied to one JavaScript callback name. Its fail and cancel events both go to
 * sendFailResult, success goes to sendSuccessResult and progress goes to sendProgressResult. Each
 * send method wraps the task in a JsShopVideoUploadResult, passes it with the stored webView to
 * JsCallbackInvoker, and logs it as JSON. ReUploadShopVideoFunction calls handler through super
 * before it starts its upload.
 */
package app.webview.functions;

import android.app.Activity;

import com.kuaishou.merchant.core.uploader.MerchantVideoUploaderManager;
import com.kuaishou.merchant.core.webview.bridge.JsCallbackInvoker;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsShopVideoUploadResult;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.b_2;

import app.log3.ShopCodebaseLog;
import json.JsonUtils;

import java.lang.ref.WeakReference;

public class BaseVideoUploadFunction extends b_2 {
    /**
     * Weak, so this function does not keep the activity alive; handler treats a cleared reference
     * or a finishing activity as a closed page.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Every result from the send methods goes to this web view, not to the one passed into
     * handler.
     */
    public YodaBaseWebView webView;
    public static final String tag = "BaseVideoUploadFunction";

    public BaseVideoUploadFunction(YodaBaseWebView webView, Activity activity) {
        this.webView = webView;
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handler(YodaBaseWebView yodaBaseWebView, String functionName, String callbackFunctionName, String params, String nativeAPIName) {
        // When PatchProxy reports the call as handled, the method's own body is skipped; the same
        // guard opens each method in this class.
        if (PatchProxy.isSupport(BaseVideoUploadFunction.class) && PatchProxy.applyVoid(new Object[]{yodaBaseWebView, functionName, callbackFunctionName, params, nativeAPIName}, this, BaseVideoUploadFunction.class, "1")) {
            return;
        }
        Activity currentActivity = activityRef.get();
        // A cleared reference or a finishing activity passes code 125002 and "current page is
        // finished" to h; when the page is alive this method makes no call at all.
        if (activityRef == null || currentActivity == null || currentActivity.isFinishing()) {
            h(yodaBaseWebView, functionName, callbackFunctionName, 125002, "current page is finished", nativeAPIName);
        }
    }

    /**
     * The anonymous listener captures the callback name, so one listener serves a single
     * JavaScript callback for the whole life of its upload.
     */
    public MerchantVideoUploaderManager.UploadStatusListener createUploadListener(final String callback) {
        Object applyOneRefs = PatchProxy.applyOneRefs(callback, this, BaseVideoUploadFunction.class, "2");
        // Any value other than the PatchProxyResult class itself is returned as the listener in
        // place of the one built below.
        if (applyOneRefs != PatchProxyResult.class) {
            return (MerchantVideoUploaderManager.UploadStatusListener) applyOneRefs;
        }
        return new MerchantVideoUploaderManager.UploadStatusListener() {

            @Override
            public void onFail(MerchantVideoUploaderManager.UploadTask uploadTask, String throwable) {
                if (PatchProxy.applyVoidTwoRefs(uploadTask, throwable, this, getClass(), "2")) {
                    return;
                }
                ShopCodebaseLog.debug(tag, "onFail：" + throwable);
                // Failure and cancellation report the same "failed" result; the error text reaches
                // only the log.
                sendFailResult(uploadTask, callback);
            }

            @Override
            public void onCancel(MerchantVideoUploaderManager.UploadTask uploadTask) {
                if (PatchProxy.applyVoidOneRefs(uploadTask, this, getClass(), "4")) {
                    return;
                }
                ShopCodebaseLog.debug(tag, "onCancel：");
                sendFailResult(uploadTask, callback);
            }

            @Override
            public void onSuccess(MerchantVideoUploaderManager.UploadTask uploadTask) {
                if (PatchProxy.applyVoidOneRefs(uploadTask, this, getClass(), "1")) {
                    return;
                }
                ShopCodebaseLog.debug(tag, "onSuccess：");
                sendSuccessResult(uploadTask, callback);
            }

            @Override
            public void onProgress(MerchantVideoUploaderManager.UploadTask uploadTask, double v, int i) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(uploadTask, v, i, this, getClass(), "3")) {
                    return;
                }
                ShopCodebaseLog.debug(tag, "onProgress：" + v);
                // Progress arrives as a double and is narrowed to float; the int argument is not
                // forwarded to the page.
                sendProgressResult((float) v, uploadTask, callback);
            }
        };
    }

    public void sendProgressResult(float progress, MerchantVideoUploaderManager.UploadTask uploadTask, String mCallback) {
        if (PatchProxy.isSupport(BaseVideoUploadFunction.class) && PatchProxy.applyVoidThreeRefs(progress, uploadTask, mCallback, this, BaseVideoUploadFunction.class, "3")) {
            return;
        }
        // A progress result carries the progress value and an empty string, while the fail and
        // success results carry the status strings "failed" and "success".
        JsShopVideoUploadResult jsShopVideoUploadResult = new JsShopVideoUploadResult(uploadTask, progress, "");
        JsCallbackInvoker.callJsCallback(this.webView, mCallback, jsShopVideoUploadResult);
        ShopCodebaseLog.debug(tag, "generateProgressResult: " + JsonUtils.toJson(jsShopVideoUploadResult));
    }

    public void sendFailResult(MerchantVideoUploaderManager.UploadTask uploadTask, String mCallback) {
        if (PatchProxy.applyVoidTwoRefs(uploadTask, mCallback, this, BaseVideoUploadFunction.class, "4")) {
            return;
        }
        JsShopVideoUploadResult jsShopVideoUploadResult = new JsShopVideoUploadResult(uploadTask, "failed");
        JsCallbackInvoker.callJsCallback(this.webView, mCallback, jsShopVideoUploadResult);
        ShopCodebaseLog.debug(tag, "generateFailResult: " + JsonUtils.toJson(jsShopVideoUploadResult));
    }

    public void sendSuccessResult(MerchantVideoUploaderManager.UploadTask uploadTask, String mCallback) {
        if (PatchProxy.applyVoidTwoRefs(uploadTask, mCallback, this, BaseVideoUploadFunction.class, "5")) {
            return;
        }
        JsShopVideoUploadResult jsShopVideoUploadResult = new JsShopVideoUploadResult(uploadTask, "success");
        JsCallbackInvoker.callJsCallback(this.webView, mCallback, jsShopVideoUploadResult);
        ShopCodebaseLog.debug(tag, "generateSuccessResult: " + JsonUtils.toJson(jsShopVideoUploadResult));
    }
}
