// Player-kit SDK's tracing (outside code): nested timed traces of the player kit, per thread.
package tracing

import org.json.JSONObject

interface GothamTrace : app.playerkit.FrameController {
    /** Starts a trace named [tag] on the calling thread. */
    fun beginTrace(tag: String, extras: JSONObject?)

    /** Ends the newest trace of the calling thread. */
    fun endTrace(extras: JSONObject?)

    /** Ends every open trace, on all threads. */
    fun endAllTraces()

    /** A frame section is a trace without extras. */
    override fun begin(name: String) = beginTrace(name, null)

    override fun end() = endTrace(null)
}
