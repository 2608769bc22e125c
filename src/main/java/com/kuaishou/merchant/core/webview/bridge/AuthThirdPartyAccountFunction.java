/*
 * Exposes a web page bridge call that authorizes a third-party account. handler reads the weakly
 * held activity and parses the JSON content into JSAuthThirdAccountParams. It then picks an auth
 * parameter and asks PayManager to run the authorization with params.mProvider. The returned
 * stream is subscribed on the IO scheduler. Its result goes to onAuthSuccess and any error goes to
 * onAuthError, and both send an AuthThirdResult to the page callback named in params.mCallback.
 */
package com.kuaishou.merchant.core.webview.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.kuaishou.merchant.core.webview.WebViewCallbacks;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JSAuthThirdAccountParams;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.b_2;
import com.velbeno.gateway.pay.api.PayManager;
import com.velbeno.gateway.pay.params.AuthThirdResult;
import json.JsonUtils;
import app.log3.ShopCodebaseLog;
import schedulers.SchedulerHolder;
import app.SwitchConfigKeys;

import java.lang.ref.WeakReference;

public class AuthThirdPartyAccountFunction extends b_2 {

    public static final String TAG = "AauthThirdPartyAccountFunction";
    /**
     * Held weakly so this bridge object does not keep the activity alive; handler reads it once
     * per call.
     */
    public WeakReference<Activity> activityRef;

    public AuthThirdPartyAccountFunction(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Passes the authorization result unchanged to the JS callback named in params.mCallback.
     */
    public static void onAuthSuccess(YodaBaseWebView yodaBaseWebView,
                                      JSAuthThirdAccountParams params, AuthThirdResult authResult) throws Exception {
        WebViewCallbacks.sendResult(yodaBaseWebView, params.mCallback, authResult);
    }

    /**
     * Logs the failure and replies with AuthThirdResult.fail. A null throwable message becomes an
     * empty string, so the page always receives a string.
     */
    public static void onAuthError(YodaBaseWebView yodaBaseWebView,
                                    JSAuthThirdAccountParams params, Throwable throwable) throws Exception {
      ShopCodebaseLog.debug(
              TAG,
                        "authThirdPartyAccount failed, error = " + throwable.getMessage());
        String message = throwable.getMessage();
        String msg = message == null ? "" : message;
        WebViewCallbacks.sendResult(yodaBaseWebView, params.mCallback, AuthThirdResult.fail(null,
                        msg));
    }

    @Override
    @SuppressLint("CheckResult")
    public void handler(YodaBaseWebView yodaBaseWebView, String functionName,
                           String callbackId, String content, String method) {
        // When PatchProxy reports support and applyVoid returns true, the call is taken there and
        // none of the code below runs.
        if (PatchProxy.isSupport(AuthThirdPartyAccountFunction.class)
                && PatchProxy
                .applyVoid(new Object[]{yodaBaseWebView, functionName, callbackId, content, method}, this,
                        AuthThirdPartyAccountFunction.class,
                        "1")) {
            return;
        }
        // Reading the reference once means the checks below and the PayManager call use the same
        // activity instance.
        final Activity activity = this.activityRef.get();
        if (this.activityRef != null && activity != null && !activity.isFinishing()) {
            JSAuthThirdAccountParams params = JsonUtils
                    .fromJson(content, JSAuthThirdAccountParams.class);
            // Content that does not parse into params ends the call with code 125007 before any
            // auth work.
            if (params == null) {
              ShopCodebaseLog.debug(
                TAG,
                  "authThirdPartyAccount failed, params is null!");
                h(yodaBaseWebView, functionName, callbackId, 125007, "params is null", method);
                return;
            }

          // The page's mAuthParam is used only when this switch is on (default false) and the
          // value is non-empty. Otherwise the fixed default below is passed. For example, switch
          // on with mAuthParam "abc" passes "abc", while switch off passes the default whatever
          // the page sent.
          boolean releaseTrafficUpdateAuthParam = SwitchConfigKeys.instance
              .getBooleanSwitch("releaseTrafficUpdateAuthParam", false);

          String authParam = "YOUR_WECHAT_APP_ID";

          boolean useAuthParam = !TextUtils.isEmpty(params.mAuthParam);

          if (releaseTrafficUpdateAuthParam && useAuthParam) {
            authParam = params.mAuthParam;
          }

          PayManager.getInstance()
              .authThirdPartyAccount(
                  activity,
                  params.mProvider,
                  authParam)
              .subscribeOn(SchedulerHolder.ioScheduler)
              .subscribe(r -> onAuthSuccess(yodaBaseWebView, params, r),
                  e -> onAuthError(yodaBaseWebView, params, e));
            return;
        }
        // Reached when the activity has been collected or is finishing.
        h(yodaBaseWebView, functionName, callbackId, 125002, "current page is finished", method);
    }
}
