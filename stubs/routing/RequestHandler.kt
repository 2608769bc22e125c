// Router SDK (outside code): a handler for web page requests.
package routing

interface RequestHandler {
    /** Opens the page; false when the request was not handled. */
    fun handle(request: WebRequest?): Boolean
}
