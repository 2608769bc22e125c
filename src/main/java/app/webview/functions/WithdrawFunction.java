/*
 * Opens the gateway withdraw flow for a web page, using the URL parsed from the bridge params and
 * the weakly held activity.
 */
package app.webview.functions;

import android.app.Activity;

import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.b_2;
import com.velbeno.gateway.pay.api.PayManager;
import com.velbeno.gateway.pay.params.webview.JsWithdrawParams;
import app.json.JsonUtils;

import java.lang.ref.WeakReference;

public class WithdrawFunction extends b_2 {
  public WeakReference<Activity> activityRef;

  public WithdrawFunction(Activity activity) {
    activityRef = new WeakReference<>(activity);
  }

  @Override
  public void handler(
      YodaBaseWebView webView,
      String fullUrl,
      String function,
      String params,
      String callback) {
    // A collected or finishing activity is rejected with code 125002.
    if (activityRef.get() == null || activityRef.get().isFinishing()) {
      h(webView, fullUrl, function, 125002,
          "current page is finished", callback);
      return;
    }
    JsWithdrawParams jsWithdrawParams = JsonUtils.fromJson(params, JsWithdrawParams.class);
    // A failed parse returns silently with no bridge reply.
    if (jsWithdrawParams == null) {
      return;
    }
    // No callback is wired here; any result is left to PayManager.
    PayManager.getInstance().withdraw(activityRef.get(), jsWithdrawParams.mWithdrawUrl);
  }
}
