/*
 * Defines how a bridge call is run and gives every implementer one shared way to turn its failures
 * into callback errors. handleException unwraps reflection wrappers and passes bridge-specific
 * errors to the callback with their own code, message and extra. It rethrows when the call's
 * options turn catching off, and otherwise reports code 300 through BridgeErrorDispatcher.
 */
package bridge.dispatch

import app.bridge.call.BridgeCall
import app.bridge.error.BridgeErrorDispatcher
import app.bridge4.BridgeCallback
import app.bridge4.ResultCallback
import com.kwai.bridge.exception.BridgeInvokeException
import java.lang.reflect.InvocationTargetException

interface BridgeExceptionHandler {
    fun <T> invokeBridge(bridgeCall: BridgeCall, bridge: BridgeCallback<T>, paramsStr: String, resultCallback: ResultCallback<T>?)

    fun <T> handleException(exception: Exception, bridgeCall: BridgeCall, paramsStr: String, resultCallback: ResultCallback<T>?) {
        var originException: Throwable = exception
        if (exception is InvocationTargetException) {
            // Reflection wraps the real failure, so the unwrapped target is used for both the type
            // check and any rethrow below.
            originException = exception.getTargetException()
        }
        if (originException is BridgeInvokeException) {
            if (resultCallback != null) {
                val bridgeInvokeException = originException
                resultCallback.onError(bridgeInvokeException.getErrorCode(), bridgeInvokeException.getErrorMessage(), bridgeInvokeException.getExtra())
            }
            // A BridgeInvokeException ends here even with a null callback, so it is never rethrown
            // or dispatched.
            return
        }
        val params = bridgeCall.invokeOptions()
        if (params != null && !params.shouldCatchException()) {
            // A null invokeOptions counts as catching, so only an explicit opt-out lets the
            // original exception escape.
            throw originException
        }
        val error = RuntimeException("invoke error " + bridgeCall.namespace() + "." + bridgeCall.methodName() + " with paramsStr: " + paramsStr + " errorMsg: " + originException.message, originException)
        val errorCode = 300
        // The callback hears of the failure only when the dispatcher returns true.
        if (BridgeErrorDispatcher.handleError(bridgeCall, errorCode, error)) {
            if (resultCallback != null) {
                resultCallback.onError(errorCode, null, null)
            }
        }
    }
}
