package app.bridge.tracker

import android.os.SystemClock
import android.util.Log
import app.bridge.call.BridgeCall
import java.util.concurrent.ConcurrentHashMap

/**
 * Times the bridge calls that the invokers run: [onInvokeStart] and [onInvokeEnd] bracket one
 * call; a call that takes longer than [SLOW_CALL_MS] is logged.
 */
object BridgeTracker {
    private const val TAG = "BridgeTracker"
    const val SLOW_CALL_MS = 100L

    private val starts = ConcurrentHashMap<BridgeCall, Long>()

    @JvmStatic
    fun onInvokeStart(call: BridgeCall) {
        starts[call] = SystemClock.elapsedRealtime()
    }

    /** How long the call ran, in ms; -1 when its start was not seen. */
    @JvmStatic
    fun onInvokeEnd(call: BridgeCall): Long {
        val start = starts.remove(call) ?: return -1L
        val cost = SystemClock.elapsedRealtime() - start
        if (cost > SLOW_CALL_MS) {
            Log.w(TAG, "slow bridge ${call.namespace()}.${call.methodName()}: ${cost}ms")
        }
        return cost
    }
}
