// Router SDK (outside code): a handler for the urls of one registered route pattern.
package routing

interface RouteHandler {
    /** Opens the page for [request]; false when this handler did not take it. */
    fun handle(request: RouteRequest?): Boolean

    fun isAsync(): Boolean = RouteHandlerDefaults.isAsync(this)

    fun getName(): String = RouteHandlerDefaults.getName(this)
}
