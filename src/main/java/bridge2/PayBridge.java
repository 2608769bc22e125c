/*
 * Bridge module contract named "pay" with one call, exported as hasImportSdk and implemented by
 * checkImportSdk. That call takes a whole JsAppIdentifierParams and replies with a JsSuccessResult
 * through its callback.
 */
package bridge2;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.kwai.bridge.annotation.Bridge;
import com.kwai.bridge.annotation.Param;
import com.velbeno.gateway.pay.params.webview.JsAppIdentifierParams;
import com.velbeno.gateway.pay.params.webview.JsSuccessResult;

import app.bridge4.BridgeModule;
import app.bridge4.ResultCallback;

import bridgecontext.BridgeContext;

public interface PayBridge extends BridgeModule {
  String MODULE_NAME = "pay";

  @Override
  @NonNull
  String getName();

  @Bridge("hasImportSdk")
  void checkImportSdk(BridgeContext bridgeContext, Activity activity, @Param JsAppIdentifierParams identifierParams, ResultCallback<JsSuccessResult> callback);
}
