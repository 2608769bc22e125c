/*
 * One BridgeLog with the WebViewBridge tag is shared through LogHub.logger. Each level method
 * passes straight to android.util.Log.
 */
package logging

import android.util.Log

/** The web bridge's shared logger: `LogHub.logger.i(...)`, `LogHub.logger.e(..., error)`. */
object LogHub {

    private const val TAG = "WebViewBridge"

    @JvmField
    val logger = BridgeLog(TAG)

    class BridgeLog(private val tag: String) {
        fun d(message: String) {
            Log.d(tag, message)
        }

        fun i(message: String) {
            Log.i(tag, message)
        }

        fun w(message: String) {
            Log.w(tag, message)
        }

        // The error defaults to null, so Kotlin callers may omit it.
        fun e(message: String, error: Throwable? = null) {
            Log.e(tag, message, error)
        }
    }
}
