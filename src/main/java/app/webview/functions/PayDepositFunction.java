/*
 * Starts a gateway deposit for a web page and turns the pay callback into a status payload sent to
 * the page's JavaScript. handler checks the weakly held activity, parses GatewayPayInputParams
 * from the JSON params, then calls PayManager.deposit with that activity. Each of the four
 * outcomes maps to a status string and number: CANCEL 0, FAILURE -1, SUCCESS 1, UNKNOWN 412,
 * delivered to gatewayPayInputParams.mCallback.
 */
package app.webview.functions;

import android.app.Activity;

import com.kuaishou.merchant.core.webview.bridge.JsCallbackInvoker;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsGatewayPayDepositParams;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.b_2;
import com.velbeno.gateway.pay.api.PayCallback;
import com.velbeno.gateway.pay.api.PayManager;
import com.velbeno.gateway.pay.params.GatewayPayInputParams;
import com.velbeno.gateway.pay.params.PayResult;
import app.json.JsonUtils;

import java.lang.ref.WeakReference;

public class PayDepositFunction extends b_2 {
  /**
   * Weak so a pending deposit does not pin the activity; checked before use in handler.
   */
  public WeakReference<Activity> activityRef;

  public PayDepositFunction(Activity activity) {
    activityRef = new WeakReference<>(activity);
  }

  @Override
  public void handler(
      YodaBaseWebView webView,
      String fullUrl,
      String function,
      String params,
      String callback) {
    // A collected or finishing activity is rejected with code 125002 and no deposit starts.
    if (activityRef.get() == null || activityRef.get().isFinishing()) {
      h(webView, fullUrl, function, 125002,
          "current page is finished", callback);
      return;
    }
    GatewayPayInputParams gatewayPayInputParams = JsonUtils.fromJson(params, GatewayPayInputParams.class);
    // A failed parse returns without calling h, so no error code is sent back on the bridge
    // callback.
    if (gatewayPayInputParams == null) {
      return;
    }
    PayManager.getInstance().deposit(activityRef.get(), gatewayPayInputParams, new PayCallback() {
      @Override
      public void onPayCancel(PayResult payResult) {
        // The error text sent back is empty in every branch; PayResult is not read for cancel or
        // failure.
        String error = "";
        JsCallbackInvoker.callJsCallback(webView, gatewayPayInputParams.mCallback,
            new JsGatewayPayDepositParams("CANCEL", error, 0));
      }

      @Override
      public void onPayFailure(PayResult payResult) {
        String error = "";
        JsCallbackInvoker.callJsCallback(webView, gatewayPayInputParams.mCallback,
            new JsGatewayPayDepositParams("FAILURE", error, -1));
      }

      @Override
      public void onPaySuccess(PayResult payResult) {
        String error = "";
        // Success copies completion time, deposit amount and incentive amount from PayResult into
        // the payload.
        JsCallbackInvoker.callJsCallback(webView, gatewayPayInputParams.mCallback,
            new JsGatewayPayDepositParams("SUCCESS", error, 1)
                .setCompleteTime(payResult.mCompleteTime)
                .setDepositAmount(payResult.mDepositAmount)
                .setIncentiveAmount(payResult.mIncentiveAmount));
      }

      @Override
      public void onPayUnknown(PayResult payResult) {
        String error = "";
        // Unknown outcomes report 412 but still carry the same three PayResult fields as success.
        JsCallbackInvoker.callJsCallback(webView, gatewayPayInputParams.mCallback,
            new JsGatewayPayDepositParams("UNKNOWN", error, 412)
                .setCompleteTime(payResult.mCompleteTime)
                .setDepositAmount(payResult.mDepositAmount)
                .setIncentiveAmount(payResult.mIncentiveAmount));
      }
    });
  }
}
