/*
 * Provides static logging helpers that send messages to the registered log sink, or to the local
 * log when no sink is registered. The logError, logErrorWithParams and logInfo entry points use
 * TAG as both category and tag, then delegate to reportError or reportInfo.
 */
package troubleshoot.log

import com.kwaishou.merchant.troubleshooting.core.TroubleShooting
import com.velbeno.utility.Log

class TroubleShootingLog {
    companion object {
        const val TAG = "TroubleShootingSDK"

        @JvmStatic
        @JvmOverloads
        fun logError(message: String, error: Throwable? = null) {
            logErrorWithParams(message, error)
        }

        @JvmStatic
        @JvmOverloads
        fun logErrorWithParams(message: String, error: Throwable? = null, params: Map<String, Any?>? = null) {
            reportError(TAG, TAG, message, error, params)
        }

        @JvmStatic
        fun logInfo(message: String, params: Map<String, Any?>? = null) {
            reportInfo(TAG, TAG, message, params)
        }

        // Falls back to the local log when no sink is registered
        @JvmStatic
        fun reportError(category: String?, tag: String, message: String, error: Throwable?, params: Map<String, Any?>?) {
            // The sink is looked up on every call, so registering one later redirects the logs
            // that follow. Without a sink, category and params are dropped, and only tag, message
            // and error reach the local log.
            val sink = TroubleShooting.getLogSink() ?: run {
                Log.e(tag, message, error)
                return
            }
            sink.logError(category, tag, message, error, params)
        }

        @JvmStatic
        fun reportInfo(category: String?, tag: String, message: String, params: Map<String, Any?>? = null) {
            val sink = TroubleShooting.getLogSink() ?: run {
                Log.info(tag, message)
                return
            }
            sink.logInfo(category, tag, message, params)
        }
    }
}
