/*
 * Tests an app identifier sent by the page with SystemUtil.B against the activity given at
 * construction, then answers the page's callback with a success result or error 432. A null
 * activity or unparseable params end the call through h with codes 125002 and -1.
 */
package com.kuaishou.merchant.core.webview.bridge;

import android.app.Activity;

import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsAppIdentifierParams;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsErrorResult;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSuccessResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.bridge.YodaException;
import com.velbeno.utility.SystemUtil;

import org.json.JSONException;

import json.JsonUtils;
import app.log3.ShopCodebaseLog;

public class HasInstalledAppFunction extends com.kwai.yoda.function.b_2 {
  /**
   * Held as a strong reference; only null is checked, not whether the activity is finishing.
   */
  public Activity activity;

  public HasInstalledAppFunction(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void handler(YodaBaseWebView webView, String namespace, String apiName, String params, String callbackId) throws YodaException, JSONException {
    if (activity == null) {
      ShopCodebaseLog.debug("HasInstalledAppFunction: ", "activity is null");
      h(webView, namespace, apiName, 125002, "activity is null", callbackId);
      return;
    }

    JsAppIdentifierParams paramData = JsonUtils.fromJson(params, JsAppIdentifierParams.class);
    if (paramData == null) {
      ShopCodebaseLog.debug("HasInstalledAppFunction: ", "params is null");
      h(webView, namespace, apiName, -1, "params is null", callbackId);
      return;
    }


    // The boolean from SystemUtil.B alone picks the answer: true sends JsSuccessResult, and false
    // sends JsErrorResult 432 with an empty message.
    if (SystemUtil.B(activity, paramData.mIdentifier)) {
      JsCallbackInvoker.callJsCallback(webView, paramData.mCallback, new JsSuccessResult());
    } else {
      JsCallbackInvoker.callJsCallback(webView, paramData.mCallback, new JsErrorResult(432, ""));
    }
  }
}
