/*
 * Handles the page's "merchant.jumpKwaiApp" command as an Rx stream. invokeObservable validates
 * the activity and the JSON params, then asks the login plugin from ServiceRegistry for a result
 * code for mUrl, subscribing on the IO scheduler. handleJumpResult maps that code to a
 * FunctionResultParams: 0 and 1 emit success, and every other code emits an error carrying the
 * code itself, after any side effect such as opening mErrorUrl, a toast or a dialog. The
 * synchronous invoke returns an empty result.
 */
package com.kuaishou.merchant.core.webview.bridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsJumpKwaiAppParams;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.FunctionResultParams;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import yoda.function.BaseBridgeFunction;
import json.JsonUtils;
import app.log3.ShopCodebaseLog;
import app.account.LoginPlugin;
import scheduler.SchedulerHolder;
import app.service2.ServiceRegistry;
import strings.WebViewStrings;

public class JumpKwaiAppFunction extends BaseBridgeFunction {
  public static final String logTag = "JsJumpKwaiAppFunction";

  /**
   * Weak reference to the page. openUri and showJumpDialog both need it, and they do nothing once
   * it is cleared.
   */
  public WeakReference<Activity> activityRef;

  public JumpKwaiAppFunction(Activity mFragment) {
    this.activityRef = new WeakReference<>(mFragment);
  }

  @NotNull
  @Override
  public FunctionResultParams invoke(@Nullable YodaBaseWebView mWebView, @Nullable String mParams) {
    return new FunctionResultParams();
  }

  @NotNull
  @Override
  public Observable<FunctionResultParams> invokeObservable(@Nullable YodaBaseWebView mWebView, @Nullable String mParams) {
    // A gone or finishing page gets an empty FunctionResultParams rather than an error result.
    if (activityRef.get() == null || activityRef.get().isFinishing()) {
      return Observable.just(new FunctionResultParams());
    }
    // Empty params give 125006, and params that fail to decode give 125007.
    if (TextUtils.isEmpty(mParams)) {
      return Observable.just(FunctionResultParams.createErrorResult(125006, ""));
    }

    JsJumpKwaiAppParams params = JsonUtils.fromJson(mParams, JsJumpKwaiAppParams.class);
    if (params == null) {
      ShopCodebaseLog.errorFormatted(logTag, "params decode error, invalid params", mParams);
      return Observable.just(FunctionResultParams.createErrorResult(125007, ""));
    }

    LoginPlugin loginPlugin = (LoginPlugin) ServiceRegistry.getService(1005742908);
    // Each code emitted by getCount becomes one success or error emission through
    // handleJumpResult.
    return loginPlugin.getCount(params.mUrl)
      .subscribeOn(SchedulerHolder.ioScheduler)
      .flatMap(integer -> handleJumpResult(params, integer));
  }

  public static void emitSuccess(ObservableEmitter emitter) throws Exception {
    emitter.onNext(FunctionResultParams.createSuccessResult());
  }

  public static void emitError(Integer integer, ObservableEmitter emitter) throws Exception {
    emitter.onNext(FunctionResultParams.createErrorResult(integer, ""));
  }

  /**
   * For example, code 10 calls openUri(mErrorUrl), logs "jump result:10" and emits an error result
   * with code 10. An unlisted code such as 5 has no side effect but still emits error 5.
   */
  private ObservableSource handleJumpResult(JsJumpKwaiAppParams params, Integer integer) throws Exception {
    switch (integer) {
      // 0 and 1 are reported as success, every other result as an error
      case 0:
      case 1:
        return Observable.create(emitter -> emitSuccess(emitter));
      case 10:
        openUri(params.mErrorUrl);
        break;
      case 11:
        com.kwai.library.widget.popup.toast.Toasts.error(WebViewStrings.jumpFailedTip);
        break;
      case 12:
        com.kwai.library.widget.popup.toast.Toasts.error(WebViewStrings.jumpUnavailableTip);
        break;
      case 13:
        // Code 13 shows the plain dialog message, while 23 shows the market message.
        showJumpDialog(false);
        break;
      case 16:
      // 16 and 26 share the failure toast used for 11, and 22 shares the unavailable toast used
      // for 12.
      case 26:
        com.kwai.library.widget.popup.toast.Toasts.error(WebViewStrings.jumpFailedTip);
        break;
      case 22:
        com.kwai.library.widget.popup.toast.Toasts.error(WebViewStrings.jumpUnavailableTip);
        break;
      case 23:
        showJumpDialog(true);
        break;
    }
    ShopCodebaseLog.info(logTag, "jump result:" + integer);
    return Observable.create(emitter -> emitError(integer, emitter));
  }


  /**
   * Empty URIs are ignored, a collected activity means nothing is started, and a missing handler
   * is logged instead of thrown.
   */
  public final void openUri(String uri) {
    if (TextUtils.isEmpty(uri)) {
      return;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(uri));
    if (activityRef.get() != null) {
      try {
        activityRef.get().startActivity(intent);
      } catch (ActivityNotFoundException e) {
        ShopCodebaseLog.info(logTag, "no activity to open uri");
      }
    }
  }


  /**
   * The dialog needs a live activity, so it is skipped when the page is gone or finishing. Title,
   * message and confirm text come from WebViewStrings, and showKwaiMarket picks the market
   * message.
   */
  public final void showJumpDialog(boolean showKwaiMarket) {
    if (activityRef.get() == null || activityRef.get().isFinishing()) {
      return;
    }

    com.kwai.library.widget.popup.dialog.DefaultDialogStyle.apply
       (
          new com.kwai.library.widget.popup.dialog.DialogHandle.Builder(activityRef.get())
             .A0(WebViewStrings.jumpDialogTitle)
             .k0(showKwaiMarket ? WebViewStrings.jumpDialogMarketMessage : WebViewStrings.jumpDialogMessage)
             .w0(WebViewStrings.jumpDialogConfirm)
             .t(true)
             .p()
             .w(false)
             .y(PopupInterface.Excluded.NOT_AGAINST)
       )
       .N(PopupInterface.p);
  }

  @Override
  @NotNull
  public String getNamespace() {
    // The namespace and getCommand together give the "merchant"/"jumpKwaiApp" pair returned by
    // this function.
    return "merchant";
  }

  @Override
  @NotNull
  public String getCommand() {
    return "jumpKwaiApp";
  }
}
