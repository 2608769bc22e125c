/*
 * Holds a logging tag and a log method that discards every message.
 */
package app.debug

object DebugLogger {
    const val TAG = "BPEA"

    fun log(msg: String) {
        // No-op.
    }
}
