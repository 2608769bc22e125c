/*
 * Exposes a web page bridge call that reports whether calendar access is held. After the
 * live-activity check, it parses the content into the jsmodel JsCallbackParams. It replies
 * JsSuccessResult to that callback only when both WRITE_CALENDAR and READ_CALENDAR are granted,
 * and JsErrorResult 412 otherwise. Nothing is requested from the user.
 */
package com.kuaishou.merchant.core.webview.bridge;

import android.Manifest;
import android.app.Activity;

import com.kuaishou.merchant.core.util.PermissionUtils;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsErrorResult;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSuccessResult;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.b_2;
import json.JsonUtils;

import java.lang.ref.WeakReference;

public class CheckCalendarPermissionFunction extends b_2 {
  public WeakReference<Activity> activityRef;

  public CheckCalendarPermissionFunction(Activity activity) {
    activityRef = new WeakReference<>(activity);
  }

  @Override
  public void handler(YodaBaseWebView webview, String functionName, String argument,
      String content,
      String callback) throws Exception {
    if (PatchProxy.isSupport(CheckCalendarPermissionFunction.class) &&
        PatchProxy.applyVoid(new Object[]{webview, functionName, argument, content, callback}, this, CheckCalendarPermissionFunction.class, "1")) {
      return;
    }

    // A collected or finishing activity ends the call with 125002, and unparseable content below
    // ends it the same way.
    if (activityRef.get() == null || activityRef.get().isFinishing()) {
      h(webview, functionName, argument, 125002, "current page is finished", callback);
      return;
    }

    // Uses the jsmodel JsCallbackParams, read through getMCallback, not the same-named class in
    // this package.
    com.kuaishou.merchant.core.webview.bridge.jsmodel.JsCallbackParams jsCallbackParams = JsonUtils.fromJson(content,
        com.kuaishou.merchant.core.webview.bridge.jsmodel.JsCallbackParams.class);

    if (jsCallbackParams == null) {
      h(webview, functionName, argument, 125002, "params is empty", callback);
      return;
    }

    boolean hasPermission = true;

    // Both permissions must be held; if either one is missing, hasPermission becomes false.
    if (PermissionUtils.hasPermission(activityRef.get(), Manifest.permission.WRITE_CALENDAR)
        && PermissionUtils.hasPermission(activityRef.get(), Manifest.permission.READ_CALENDAR)) {
      hasPermission = true;
    } else {
      hasPermission = false;
    }

    JsCallbackInvoker.callJsCallback(webview, jsCallbackParams.getMCallback(), hasPermission ? new JsSuccessResult() : new JsErrorResult(412, ""));
  }
}
