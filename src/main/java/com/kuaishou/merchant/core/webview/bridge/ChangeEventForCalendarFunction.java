/*
 * Exposes a web page bridge call that adds, looks up or deletes a system calendar event. handler
 * checks the weakly held activity, parses JsCalendarParams and posts changeCalendarEvent to the
 * main thread, which branches on mMethod. ADD records the prior state of each calendar permission
 * and goes through PermissionRequester and a runtime request, finishing in
 * onCalendarPermissionResult. SEARCH and DELETE need both permissions to be granted already.
 * Outcomes reach params.mCallback through JsCallbackInvoker, with 412 for permission or lookup
 * failures and 401 for the failed-add branch.
 */
package com.kuaishou.merchant.core.webview.bridge;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import pelmeto.CalendarUtils;
import com.kuaishou.merchant.core.util.PermissionUtils;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsCalendarParams;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsCalendarResult;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsErrorResult;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSuccessResult;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.b_2;
import com.velbeno.utility.TextUtils;
import io.reactivex.internal.functions.Functions;
import json.JsonUtils;
import app.log3.ShopErrorLog;
import permission.PermissionRequester;
import res.MerchantWebViewStrings;
import utils.MainThreadExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeEventForCalendarFunction extends b_2 {

  public WeakReference<Activity> activityRef;

  public ChangeEventForCalendarFunction(Activity activity) {
    activityRef = new WeakReference<>(activity);
  }

  /**
   * Final step of ADD. When permission is granted, it inserts mEvent at calendarUri through
   * CalendarUtils.addEvent and returns the event id in a JsCalendarResult. When it is denied, it
   * replies 412, and first shows the denied-permission dialog with the calendar hint if any
   * permission qualifies as described below.
   */
  private void onCalendarPermissionResult(
          JsCalendarParams jsCalendarParams, String calendarUri, YodaBaseWebView webview,
          Map<String, Boolean> oldPermissionMap, Boolean granted) throws Exception {
    if (granted) {
      JsCalendarParams.CalendarEvent calendarEvent = jsCalendarParams.mEvent;
      String eventId =
              CalendarUtils.addEvent(activityRef.get(), calendarEvent, calendarUri);
      if (!TextUtils.k(eventId)) {
        JsCalendarResult result = new JsCalendarResult();
        result.mEventId = eventId;
        JsCallbackInvoker.callJsCallback(webview, jsCalendarParams.mCallback, result);
      } else {
        // 添加新日程时创建失败
        JsCallbackInvoker.callJsCallback(webview, jsCalendarParams.mCallback,
                new JsErrorResult(401, ""));
      }
    } else {
      // 拒绝任何权限，显示提示
      List<String> deniedPermissions = new ArrayList<>();
      // oldPermissionMap holds the state captured before the request, so only entries that were
      // false then are considered. For example, WRITE_CALENDAR stored as false with no rationale
      // now is added to the list, and the dialog is shown.
      for (Map.Entry<String, Boolean> entry : oldPermissionMap.entrySet()) {
        if (!entry.getValue()) {
          if (!PermissionUtils.shouldShowPermissionRationale(activityRef.get(), entry.getKey())) {
            deniedPermissions.add(entry.getKey());
          }
        }
      }
      if (deniedPermissions.size() > 0) {
        PermissionUtils.showPermissionDeniedDialog(activityRef.get(),
                activityRef.get().getResources().getString(MerchantWebViewStrings.calendarPermissionHint));
      }
      JsCallbackInvoker.callJsCallback(webview, jsCalendarParams.mCallback,
              new JsErrorResult(412, ""));
    }
  }

  /**
   * The Boolean emitted by the permission request goes to onCalendarPermissionResult. A stream
   * error is logged and answered with 412, so the page still gets a reply.
   */
  private void requestCalendarPermission(
          final JsCalendarParams jsCalendarParams, String calendarUri, YodaBaseWebView webview,
          Map<String, Boolean> oldPermissionMap) {
    PermissionUtils
            .requestPermissions(activityRef.get(), Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR)
            .subscribe(r ->
                    onCalendarPermissionResult(
                            jsCalendarParams, calendarUri, webview, oldPermissionMap, r),
                    t -> {
                      ShopErrorLog.logError("ChangeEventForCalendarFunction: ",
                              "change calendar erro", t);
                      JsCallbackInvoker.callJsCallback(webview, jsCalendarParams.mCallback,
                              new JsErrorResult(412, ""));
                    });
  }

  /**
   * Runs on PermissionRequester's second, denial path and replies 412 without touching the
   * calendar.
   */
  public static void onCalendarPermissionDenied(
          YodaBaseWebView webview, final JsCalendarParams jsCalendarParams) {
    JsCallbackInvoker.callJsCallback(webview, jsCalendarParams.mCallback,
            new JsErrorResult(412, ""));
  }

  /**
   * Runs on the main thread. Any Throwable from the branches below, such as a
   * NumberFormatException from Long.parseLong on event fields, is caught here. The catch ends the
   * call with code 125002 and logs the error instead of replying through mCallback.
   */
  private void changeCalendarEvent(
          final JsCalendarParams jsCalendarParams, YodaBaseWebView yodaBaseWebView,
          String functionName, String callbackId, String method) {
    try {
      // Picks the events content URI by SDK level and passes it to the CalendarUtils calls below.
      String calendarUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO
              ? "content://com.android.calendar/events" : "content://calendar/events";

      switch (jsCalendarParams.mMethod) {
        case ADD: {
          String[] allPermissions = new String[]{
                  Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR
          };

          // Each permission maps to true if a rationale should be shown or, failing that, if it is
          // already granted, so false means neither. onCalendarPermissionResult reads this map
          // after the request.
          Map<String, Boolean> oldPermissionMap = new HashMap<>();
          for (int i = 0; i < 2; i++) {
            Boolean permissionGranted =
                    PermissionUtils.shouldShowPermissionRationale(activityRef.get(), allPermissions[i]);
            if (!permissionGranted) {
              permissionGranted = PermissionUtils.hasPermission(activityRef.get(), allPermissions[i]);
            }
            oldPermissionMap.put(allPermissions[i], permissionGranted);
          }
          // The first callback continues to the runtime request, and the second replies 412.
          PermissionRequester.requestPermissions(activityRef.get(),
                  () -> requestCalendarPermission(
                          jsCalendarParams, calendarUri, yodaBaseWebView, oldPermissionMap),
                  () -> onCalendarPermissionDenied(yodaBaseWebView, jsCalendarParams),
                  Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR
          );
        }
        break;
        // Replies success only when both permissions are granted and CalendarUtils.eventExists
        // finds mEventId using the parsed mEndDay. The && chain short-circuits, so the calendar is
        // not queried without both permissions.
        case SEARCH:
          JsCallbackInvoker.callJsCallback(yodaBaseWebView, jsCalendarParams.mCallback,
                  (PermissionUtils.hasPermission(activityRef.get(),
                          Manifest.permission.WRITE_CALENDAR)
                          && PermissionUtils.hasPermission(activityRef.get(),
                          Manifest.permission.READ_CALENDAR)
                          && CalendarUtils.eventExists(activityRef.get(),
                          jsCalendarParams.mEvent.mEventId,
                          calendarUri, Long.parseLong(jsCalendarParams.mEvent.mEndDay)))
                          ? new JsSuccessResult() : new JsErrorResult(412, ""));
          break;
        case DELETE:
          int deleteCount;
          if (PermissionUtils.hasPermission(activityRef.get(), Manifest.permission.WRITE_CALENDAR)
                  && PermissionUtils.hasPermission(activityRef.get(),
                  Manifest.permission.READ_CALENDAR)) {
            // A null mEvent, or an mEventId for which TextUtils.k returns true, replies 412 before
            // any parsing.
            if (jsCalendarParams.mEvent == null || TextUtils.k(
                    jsCalendarParams.mEvent.mEventId)) {
              JsCallbackInvoker.callJsCallback(yodaBaseWebView, jsCalendarParams.mCallback,
                      new JsErrorResult(412, ""));
              return;
            }
            // When mEndDay is present, deleteEventRange gets the id and end day as longs;
            // otherwise deleteEvent removes the single id. The returned count decides the reply:
            // for example, 1 gives JsSuccessResult and 0 gives 412.
            if (!TextUtils.k(jsCalendarParams.mEvent.mEndDay)) {
              deleteCount = CalendarUtils.deleteEventRange(activityRef.get(),
                      Long.parseLong(jsCalendarParams.mEvent.mEventId),
                      Long.parseLong(jsCalendarParams.mEvent.mEndDay), calendarUri);
            } else {
              deleteCount = CalendarUtils.deleteEvent(activityRef.get(),
                      Long.parseLong(jsCalendarParams.mEvent.mEventId));
            }
            JsCallbackInvoker.callJsCallback(yodaBaseWebView, jsCalendarParams.mCallback,
                    deleteCount > 0 ? new JsSuccessResult() : new JsErrorResult(412, ""));
          } else {
            JsCallbackInvoker.callJsCallback(yodaBaseWebView, jsCalendarParams.mCallback,
                    new JsErrorResult(412, ""));
          }
          break;
        default:
          break;
      }
    } catch (Throwable t) {
      h(yodaBaseWebView, functionName, callbackId, 125002, "change calendar erro", method);
      ShopErrorLog.logError("ChangeEventForCalendarFunction: ", "change calendar erro", t);
    }
  }

  @Override
  public void handler(YodaBaseWebView yodaBaseWebView, String functionName, String callbackId,
      String content, String method) throws Exception {
    if (PatchProxy.isSupport(ChangeEventForCalendarFunction.class)
        && PatchProxy
            .applyVoid(new Object[]{yodaBaseWebView, functionName, callbackId, content, method}, this,
                ChangeEventForCalendarFunction.class,
                "1")) {
      return;
    }
    // A collected or finishing activity ends the call with 125002 before any parsing.
    if (activityRef.get() == null || activityRef.get().isFinishing()) {
      h(yodaBaseWebView, functionName, callbackId, 125002, "current page is finished", method);
      return;
    }
    JsCalendarParams jsCalendarParams = JsonUtils
        .fromJson(content, JsCalendarParams.class);
    if (jsCalendarParams == null) {
      h(yodaBaseWebView, functionName, callbackId, 125002, "params is empty", method);
      return;
    }

    // The calendar work is posted to MainThreadExecutor, so handler returns before any reply is
    // sent.
    MainThreadExecutor.execute(() -> changeCalendarEvent(
            jsCalendarParams, yodaBaseWebView, functionName, callbackId, method));
  }
}
