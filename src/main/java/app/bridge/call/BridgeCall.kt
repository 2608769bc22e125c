package app.bridge.call

import com.kwai.bridge.context.AbsBridgeContext

/**
 * One bridge invocation as the invokers see it: [namespace].[methodName] with its raw params, the
 * caller's context (or the global one) and the options it was made with.
 */
open class BridgeCall @JvmOverloads constructor(
    context: AbsBridgeContext?,
    globalContext: AbsBridgeContext,
    nameSpace: String,
    methodName: String,
    params: String,
    private val options: InvokeOptions? = null,
) : bridge.core.BridgeCall(context, globalContext, nameSpace, methodName, params) {

    /** Options of one call. */
    class InvokeOptions(private val catchException: Boolean = true) {
        /** False lets an error of the bridge method reach the caller instead of being reported. */
        fun shouldCatchException(): Boolean = catchException
    }

    fun namespace(): String = nameSpace

    fun methodName(): String = methodName

    fun invokeOptions(): InvokeOptions? = options

    /** The context the bridge method runs in: the caller's, else the global one. */
    fun hostContext(): bridgecontext.BridgeContext = HostContext(context ?: globalContext)

    private class HostContext(private val source: AbsBridgeContext) : bridgecontext.BridgeContext(source.context) {
        override fun getBizId(): String = source.bizId

        override fun getDescription(): String? = source.description
    }
}
