// Player-kit SDK's tracing (outside code): the listener that closes a tracer's open traces when the main thread stalls (ANR).
package tracing

class PictureController(private val trace: GothamTrace) {

    /** The main thread stalled: the open traces are closed (marked forced) so they are logged. */
    fun onAnr() {
        trace.endAllTraces()
    }
}
