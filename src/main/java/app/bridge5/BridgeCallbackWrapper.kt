/*
 * BridgeCallbackWrapper wraps a ResultCallback so that each success or error result first goes to
 * the callbackListener from BridgeCenter.o.f() along with the originating BridgeCall, and only
 * then reaches the wrapped callback. When PatchProxy reports that a patch handled the call,
 * neither of them is invoked.
 */
package app.bridge5

import android.os.Bundle
import app.bridge.call.BridgeCall
import app.bridge.error.BridgeErrorDispatcher
import app.bridge4.ResultCallback
import com.kwai.bridge.BridgeCenter
import com.kwai.robust.PatchProxy

public class BridgeCallbackWrapper<T> internal constructor(private val bridgeContext: BridgeCall, private val callback: ResultCallback<T>) :
  ResultCallback<T> {

  override fun onError(code: Int, message: String?, bundle: Bundle?) {
    if (PatchProxy.isSupport(BridgeCallbackWrapper::class.java) &&
      PatchProxy.applyVoidThreeRefs(code, message, bundle, this,
          BridgeCallbackWrapper::class.java, "2")) {
      return
    }
    // An exception thrown by the listener is passed to BridgeErrorDispatcher instead of
    // propagating, so the wrapped callback below still receives the result. If f() or its listener
    // is null, the notification is skipped.
    try {
      BridgeCenter.o.f()?.callbackListener?.onError(bridgeContext, code, message, bundle)
    } catch (e: Exception) {
      BridgeErrorDispatcher.handleException(e)
    }
    callback.onError(code, message, bundle)
  }

  override fun onSuccess(result: T?) {
    if (PatchProxy.applyVoidOneRefs(result, this, BridgeCallbackWrapper::class.java, "1")) {
      return
    }
    try {
      BridgeCenter.o.f()?.callbackListener?.onSuccess(bridgeContext, result)
    } catch (e: Exception) {
      BridgeErrorDispatcher.handleException(e)
    }
    callback.onSuccess(result)
  }
}
