// Router SDK (outside code): the default answers of a RouteHandler, for Java implementations.
package routing

object RouteHandlerDefaults {
    /** Handlers run synchronously unless they say otherwise. */
    @JvmStatic
    fun isAsync(handler: RouteHandler): Boolean = false

    /** A handler is named by its class. */
    @JvmStatic
    fun getName(handler: RouteHandler): String = handler.javaClass.name
}
