/*
 * Runs a bridge call synchronously on the caller's thread. BridgeTracker start and end events
 * bracket the call, and any exception goes to the shared handling inherited from
 * BridgeExceptionHandler.
 */
package bridge.dispatch

import app.bridge.call.BridgeCall
import app.bridge.tracker.BridgeTracker
import app.bridge4.BridgeCallback
import app.bridge4.ResultCallback
import com.kwai.robust.PatchProxy

class DefaultBridgeInvoker : BridgeExceptionHandler {
    override fun <T> invokeBridge(bridgeCall: BridgeCall, bridge: BridgeCallback<T>, paramsStr: String, resultCallback: ResultCallback<T>?) {
        if (PatchProxy.applyVoidFourRefs(bridgeCall, bridge, paramsStr, resultCallback, this, DefaultBridgeInvoker::class.java, "1")) {
            return
        }
        BridgeTracker.onInvokeStart(bridgeCall)
        // The outer finally also covers a rethrow from handleException, so onInvokeEnd is recorded
        // for every call that reached onInvokeStart.
        try {
            try {
                bridge.request(bridgeCall.hostContext(), paramsStr, resultCallback)
            } catch (exception: Exception) {
                handleException(exception, bridgeCall, paramsStr, resultCallback)
            }
        } finally {
            BridgeTracker.onInvokeEnd(bridgeCall)
        }
    }

    override fun <T> handleException(exception: Exception, bridgeCall: BridgeCall, paramsStr: String, resultCallback: ResultCallback<T>?) {
        if (PatchProxy.applyVoidFourRefs(exception, bridgeCall, paramsStr, resultCallback, this, DefaultBridgeInvoker::class.java, "2")) {
            return
        }
        // Adds only the PatchProxy check before the interface's default handling.
        super.handleException(exception, bridgeCall, paramsStr, resultCallback)
    }
}
