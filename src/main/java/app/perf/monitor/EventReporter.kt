package app.perf.monitor

import android.util.Log

/**
 * Reports the performance monitors' events. The monitors run without an upload backend here, so
 * every event is written to logcat under its key; realtime events are flagged as such.
 */
object EventReporter {

    private const val TAG = "PerfEventReporter"

    @JvmField
    val instance: EventReporter = this

    @JvmStatic
    @JvmOverloads
    fun report(key: String, value: Any?, realtimeReport: Boolean = false) {
        Log.i(TAG, (if (realtimeReport) "[realtime] " else "") + key + ": " + value)
    }

    /** Short form of [report]. */
    @JvmStatic
    @JvmOverloads
    fun d(key: String, value: Any?, realtimeReport: Boolean = false) = report(key, value, realtimeReport)

    @JvmOverloads
    fun logEvent(key: String, value: Any?, realtimeReport: Boolean = false) = report(key, value, realtimeReport)

    @JvmStatic
    @JvmOverloads
    fun reportEvent(key: String, value: String?, realtimeReport: Boolean = false) = report(key, value, realtimeReport)

    @JvmStatic
    @JvmOverloads
    fun reportCustomEvent(key: String, value: String?, realtimeReport: Boolean = false) =
        report(key, value, realtimeReport)

    @JvmStatic
    @JvmOverloads
    fun reportCustomStatEvent(key: String, value: String?, realtimeReport: Boolean = false) =
        report("stat:$key", value, realtimeReport)

    /** [type] tells the kind of exception (java crash, ANR, native ...); [metrics] is optional JSON. */
    @JvmStatic
    fun reportExceptionEvent(message: String, type: Int, metrics: String?) {
        Log.w(TAG, "exception type=$type: $message" + (metrics?.let { " metrics=$it" } ?: ""))
    }
}
