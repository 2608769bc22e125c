/*
 * Serves a named request within a bridge context, answering through an optional result callback.
 */
package app.bridge4

import bridgecontext.BridgeContext
import java.lang.reflect.InvocationTargetException

interface BridgeCallback<T> {
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun request(ctx: BridgeContext, name: String, callback: ResultCallback<T>?)
}
