/*
 * Opens a page-given url on the app's web page. It answers success with no data right after the
 * launch, without waiting for that page, and it runs without a business listener.
 */
package com.kwai.middleware.facerecognition.function;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwai.middleware.facerecognition.listener.OnVerifyResultListener;

import com.kuaishou.merchant.core.webview.MerchantWebViewActivity;
import com.kwai.yoda.model.LaunchModel;

/** webview.openKSWebView: opens the page's url on the app's web page. */
public class OpenKSWebViewFunction extends FaceBridgeFunction {

    public OpenKSWebViewFunction(Activity activity, @Nullable OnVerifyResultListener verifyResultListener) {
        super(activity, null, verifyResultListener);
    }

    @Override
    protected void handle(@Nullable Activity activity, Call call) {
        // A missing or empty url answers 125007 and stops here.
        String url = call.require("url");
        if (url == null) {
            return;
        }
        MerchantWebViewActivity.Companion.launch(new LaunchModel.Builder(url).build());
        call.success(null);
    }
}
