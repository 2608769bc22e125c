/*
 * Answers a page's location query with the coordinates LocationHelper currently holds, sending
 * them to the JS callback named in the params. Params without a callback end early through h with
 * 125007. Missing coordinates still reach the callback, as result 412 with empty data, while
 * available coordinates are sent with result 1.
 */
package com.kuaishou.merchant.core.webview.bridge;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsCallbackParams;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsLocationResult;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.bridge.YodaException;

import org.json.JSONException;

import app.util.LocationHelper;

public class GetLocationFunction extends com.kwai.yoda.function.b_2 {

  @Override
  public void handler(YodaBaseWebView webView, String namespace, String apiName, String params, String callbackId) throws YodaException, JSONException {
    JsCallbackParams callbackParams = json.JsonUtils.fromJson(params, JsCallbackParams.class);
    // A callback name is required because every answer below goes through JsCallbackInvoker rather
    // than callbackId.
    if (callbackParams == null || callbackParams.getMCallback() == null) {
      h(webView, namespace, apiName, 125007, "input params error", callbackId);
      return;
    }

    JsLocationResult.JsLocationData data = null;

    LocationHelper.Coordinates coordinates = LocationHelper.getInstance(App.Companion.getInstance().getApplication()).getLocation();
    if (coordinates != null) {
      data = new JsLocationResult.JsLocationData();
      data.longitude = coordinates.longitude;
      data.latitude = coordinates.latitude;
    }

    if (data == null) {
      // The 412 result still carries an empty JsLocationData object rather than null.
      JsCallbackInvoker.callJsCallback(webView, callbackParams.getMCallback(), new JsLocationResult(412, new JsLocationResult.JsLocationData()));
    } else {
      JsCallbackInvoker.callJsCallback(webView, callbackParams.getMCallback(), new JsLocationResult(1, data));
    }
  }

}
