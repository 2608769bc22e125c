/*
 * Starts a gateway payment for a web page and reports the outcome to the page's JavaScript
 * callback. handler checks the weakly held activity, parses GatewayPayInputParams, then calls
 * PayManager.startPay with that activity; every outcome sends a JsGatewayPayResultParams built
 * from a status string, an empty error and payResult.mMerchantId, with a numeric result added by
 * setResult.
 */
package app.webview.functions;

import android.app.Activity;

import com.kuaishou.merchant.core.webview.bridge.JsCallbackInvoker;
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsGatewayPayResultParams;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.function.b_2;
import com.velbeno.gateway.pay.api.PayCallback;
import com.velbeno.gateway.pay.api.PayManager;
import com.velbeno.gateway.pay.params.GatewayPayInputParams;
import com.velbeno.gateway.pay.params.PayResult;
import app.json.JsonUtils;

import java.lang.ref.WeakReference;

public class PayStartFunction extends b_2 {
  /**
   * Weak reference so the page's activity can be collected while a payment is pending.
   */
  public WeakReference<Activity> activityRef;

  public PayStartFunction(Activity activity) {
    activityRef = new WeakReference<>(activity);
  }

  @Override
  public void handler(
      YodaBaseWebView webView,
      String fullUrl,
      String function,
      String params,
      String callback) {
    // Rejects with code 125002 when the activity is gone or finishing, before parsing.
    if (activityRef.get() == null || activityRef.get().isFinishing()) {
      h(webView, fullUrl, function, 125002,
          "current page is finished", callback);
      return;
    }
    GatewayPayInputParams gatewayPayInputParams = JsonUtils.fromJson(params, GatewayPayInputParams.class);
    // Unlike the deposit path, a failed parse here is reported with code 125007.
    if (gatewayPayInputParams == null) {
      h(webView, fullUrl, function, 125007,
          "param invalid", callback);
      return;
    }
    PayManager.getInstance().startPay(activityRef.get(), gatewayPayInputParams, new PayCallback() {
      @Override
      public void onPayCancel(PayResult payResult) {
        String error = "";
        JsCallbackInvoker.callJsCallback(webView, gatewayPayInputParams.mCallback,
            new JsGatewayPayResultParams("CANCEL", error, payResult.mMerchantId)
                .setResult(0));
      }

      @Override
      public void onPayFailure(PayResult payResult) {
        String error = "";
        JsCallbackInvoker.callJsCallback(webView, gatewayPayInputParams.mCallback,
            new JsGatewayPayResultParams("FAILURE", error, payResult.mMerchantId)
                .setResult(412));
      }

      @Override
      public void onPaySuccess(PayResult payResult) {
        String error = "";
        // Success sends result 1; cancel sends 0.
        JsCallbackInvoker.callJsCallback(webView, gatewayPayInputParams.mCallback,
            new JsGatewayPayResultParams("SUCCESS", error, payResult.mMerchantId)
                .setResult(1));
      }

      @Override
      public void onPayUnknown(PayResult payResult) {
        String error = "";
        JsCallbackInvoker.callJsCallback(webView, gatewayPayInputParams.mCallback,
            new JsGatewayPayResultParams("UNKNOWN", error, payResult.mMerchantId)
                .setResult(412));
      }
    });
  }
}
