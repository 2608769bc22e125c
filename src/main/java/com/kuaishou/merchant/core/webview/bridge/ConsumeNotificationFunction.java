/*
 * Exposes a web page bridge call that shows a local notification and refreshes the red dot badge.
 * handler checks the weakly held activity, parses JsNotificationParams and requires a non-empty
 * title, content and url. Missing fields give code 125007, and a dead or finishing activity gives
 * 125002. When NotificationState reports suppression, it returns with no reply. Otherwise
 * MerchantAppConfig.getUnreadMessageCount decides how the notification is shown, and exceptions
 * are logged rather than rethrown.
 */
package com.kuaishou.merchant.core.webview.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import app.config9.MerchantAppConfig;
import com.kuaishou.merchant.core.push.model.NotificationParams;
import com.kuaishou.merchant.core.push.notification.NotificationHelper;
import com.kuaishou.merchant.core.reddot.RedDotEventType;
import com.kuaishou.merchant.core.reddot.RedDotManager;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsNotificationParams;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.bridge.YodaException;
import com.kwai.yoda.function.b_2;
import json.JsonUtils;
import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;
import app.push.NotificationState;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;

public class ConsumeNotificationFunction extends b_2 {

  public static final String TAG = "ConsumeNotificationFunction";
  public WeakReference<Activity> activityRef;

  public ConsumeNotificationFunction(Activity activity) {
    this.activityRef = new WeakReference<>(activity);
  }

  @Override
  @SuppressLint("RestrictedApi")
  public void handler(YodaBaseWebView yodaBaseWebView, String functionName, String callbackId,
      String content, String method)
      throws YodaException, JSONException, IOException {
    if (PatchProxy.isSupport(ConsumeNotificationFunction.class)
        && PatchProxy
        .applyVoid(new Object[]{yodaBaseWebView, functionName, callbackId, content, method}, this,
            ConsumeNotificationFunction.class,
            "1")) {
      return;
    }

    // Raw content is logged only in debug builds.
    if (MerchantAppConfig.isDebugBuild()) {
      ShopCodebaseLog.debug("kwai_push", content);
    }

    final Activity activity = this.activityRef.get();
    if (this.activityRef != null && activity != null && !activity.isFinishing()) {
      JsNotificationParams params = JsonUtils
          .fromJson(content, JsNotificationParams.class);
      if (params != null && !TextUtils.isEmpty(params.mTitle) && !TextUtils
          .isEmpty(params.mContent) && !TextUtils.isEmpty(params.mUrl)) {
        // Suppression returns silently: no notification, no badge update and no h call.
        if (NotificationState.isNotificationSuppressed()) {
          return;
        }

        try {
          ShopCodebaseLog.debug("kwai_push",
              "try show local Notification , switch = " + MerchantAppConfig.getUnreadMessageCount());
          // switch value 2 skips the local notification; the red dot badge is updated in any case
          if (MerchantAppConfig.getUnreadMessageCount() != 2) {
            NotificationParams arguments = new NotificationParams();
            arguments.mTitle = params.mTitle;
            arguments.mContent = params.mContent;
            arguments.mUrl = params.mUrl;
            // A value of 1 passes true as the first argument of showLocalNotification, and any
            // other value except 2 passes false. For example, 0 shows the notification with false
            // and 1 shows it with true.
            NotificationHelper.showLocalNotification(
                MerchantAppConfig.getUnreadMessageCount() == 1, arguments);
          }
          RedDotManager.getInstance().updateRedDot(RedDotEventType.RED_DOT_BADGE);

        } catch (Exception e){
          // Catching here keeps a notification failure from leaving handler. If
          // showLocalNotification throws, the badge update above it is skipped.
          ShopErrorLog.logError(TAG, "", e);
        }
        return;
      }
      h(yodaBaseWebView, functionName, callbackId, 125007, "params is null", method);
      return;
    }
    h(yodaBaseWebView, functionName, callbackId, 125002, "current page is finished", method);
  }

}
