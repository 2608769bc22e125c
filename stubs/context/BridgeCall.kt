// Stand-in for the bridge framework's call record: one bridge invocation with the options it was made with.
package context

import bridge.config.BridgeCallOptions
import com.kwai.bridge.context.AbsBridgeContext

/** One call as the bridge center runs it; [setError] keeps the first error the call ran into. */
open class BridgeCall @JvmOverloads constructor(
    context: AbsBridgeContext?,
    globalContext: AbsBridgeContext,
    nameSpace: String,
    methodName: String,
    params: String,
    val callOptions: BridgeCallOptions? = null,
) : app.bridge.call.BridgeCall(context, globalContext, nameSpace, methodName, params) {

    fun setError(error: Exception) {
        if (exception == null) {
            exception = error
        }
    }
}
