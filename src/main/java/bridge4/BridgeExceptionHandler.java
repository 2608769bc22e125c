/*
 * Handles errors raised during bridge calls by logging the error code and the exception under a
 * fixed tag.
 */
package bridge4;

import app.bridge.error.BridgeErrorHandler;
import app.log3.ShopErrorLog;
import bridge.core.BridgeCall;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public class BridgeExceptionHandler implements BridgeErrorHandler {
  public static final String TAG = "BridgeExceptionHandler";

  @Override
  public boolean handleError(@NotNull BridgeCall bridgeCall, int errorCode, @NotNull Exception exception) {
    if (PatchProxy.isSupport(BridgeExceptionHandler.class)) {
      Object proxyResult = PatchProxy.applyThreeRefs(bridgeCall, errorCode, exception, this, BridgeExceptionHandler.class, "1");
      if (proxyResult != PatchProxyResult.class) {
        return (Boolean) proxyResult;
      }
    }
    // After logging, every error is reported as handled by returning true, unless the patch hook
    // has already supplied its own Boolean.
    ShopErrorLog.logError(TAG, "errorCode: " + errorCode, exception);
    return true;
  }
}
