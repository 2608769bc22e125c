// Stand-in for the bridge framework's call context: the data of one bridge invocation.
package bridge.core

import com.kwai.bridge.context.AbsBridgeContext

/**
 * Context of one bridge invocation: the caller's context, the global one, the method called and
 * its raw params. [exception] keeps the first error the call ran into.
 */
open class BridgeCall(
    val context: AbsBridgeContext?,
    val globalContext: AbsBridgeContext,
    val nameSpace: String,
    val methodName: String,
    val params: String,
) {
    var exception: Exception? = null
}
