/*
 * Forwards monitor messages to logcat at debug, info, warn or error level, with several method
 * names per level. logConfig and logCost add a prefix to the message, and one error overload can
 * also pass the message to EventReporter.
 */
package app.perf.monitor

import android.util.Log

/**
 * Logger of the performance monitors: writes each message to logcat under the caller's tag.
 */
object Logger2 {

    @JvmStatic
    fun d(tag: String?, message: String?) {
        // A null tag becomes an empty tag. A null message is printed as the text null, because
        // toString on a nullable value gives "null".
        Log.d(tag.orEmpty(), message.toString())
    }

    @JvmStatic
    fun debug(tag: String?, message: String?) {
        Log.d(tag.orEmpty(), message.toString())
    }

    @JvmStatic
    fun info(tag: String?, message: String?) {
        Log.i(tag.orEmpty(), message.toString())
    }

    @JvmStatic
    fun log(tag: String?, message: String?) {
        Log.i(tag.orEmpty(), message.toString())
    }

    @JvmStatic
    fun logConfig(tag: String?, message: String?) {
        Log.i(tag.orEmpty(), "config: $message")
    }

    @JvmStatic
    fun logCost(tag: String?, message: String?) {
        Log.i(tag.orEmpty(), "cost: $message")
    }

    @JvmStatic
    fun w(tag: String?, message: String?) {
        Log.w(tag.orEmpty(), message.toString())
    }

    @JvmStatic
    fun warn(tag: String?, message: String?) {
        Log.w(tag.orEmpty(), message.toString())
    }

    @JvmStatic
    fun e(tag: String?, message: String?) {
        Log.e(tag.orEmpty(), message.toString())
    }

    /** Like [e]; with syncToLogger the message also goes to the monitors' event reporter. */
    @JvmStatic
    fun e(tag: String?, message: String?, syncToLogger: Boolean) {
        Log.e(tag.orEmpty(), message.toString())
        if (syncToLogger) {
            // The event reporter gets the raw message under the same tag, and the report is not
            // flagged as realtime.
            EventReporter.report(tag.orEmpty(), message)
        }
    }

    @JvmStatic
    fun error(tag: String?, message: String?) {
        Log.e(tag.orEmpty(), message.toString())
    }
}
