/*
 * Answers a location-status query from a page. The current coordinates are wrapped in
 * LocationHelper.CityInfo, serialised to JSON and passed to f with the callback id. Missing
 * coordinates give code 412 through h, and params without a callback end with 125007.
 */
package com.kuaishou.merchant.core.webview.bridge;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsCallbackParams;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.bridge.YodaException;

import org.json.JSONException;

import json.JsonUtils;
import app.util.LocationHelper;

public class LocationStatusFunction extends com.kwai.yoda.function.b_2 {
  @Override
  public void handler(YodaBaseWebView webView, String namespace, String apiName, String params, String callbackId) throws YodaException, JSONException {
    JsCallbackParams callbackParams = JsonUtils.fromJson(params, JsCallbackParams.class);
    if (callbackParams == null || callbackParams.getMCallback() == null) {
      h(webView, namespace, apiName, 125007, "input params error", callbackId);
      return;
    }

    LocationHelper.Coordinates coordinates = LocationHelper.getInstance(App.Companion.getInstance().getApplication()).getLocation();
    if (coordinates == null) {
      h(webView, namespace, apiName, 412, "", callbackId);
    } else {
      // The page receives the JSON form of CityInfo, not the raw coordinates.
      LocationHelper.CityInfo data = new LocationHelper.CityInfo(coordinates);
      String targetJson = JsonUtils.toJson(data);
      f(webView, targetJson, namespace, apiName, "", callbackId);
    }
  }
}
