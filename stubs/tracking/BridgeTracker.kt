// Stand-in for the bridge framework's call tracker: times each bridge call from start to finish.
package tracking

import context.BridgeCall

/** Brackets one bridge call; a slow call is logged by the invoker tracker it hands on to. */
object BridgeTracker {

    @JvmStatic
    fun start(call: BridgeCall) {
        app.bridge.tracker.BridgeTracker.onInvokeStart(call)
    }

    /** How long the call ran, in ms; -1 when its start was not seen (e.g. finished twice). */
    @JvmStatic
    fun finish(call: BridgeCall): Long = app.bridge.tracker.BridgeTracker.onInvokeEnd(call)
}
