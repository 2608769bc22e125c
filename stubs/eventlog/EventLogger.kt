// Stand-in for the analytics event logger: events are written to the device log only; nothing is uploaded.
package eventlog

import android.util.Log

object EventLogger {

    private const val TAG = "EventLogger"

    /** The same object, under the name some callers use. */
    @JvmField
    val instance: EventLogger = this

    fun logCustomEvent(key: String, data: Map<String, *>?) {
        Log.i(TAG, "custom event $key: $data")
    }

    fun logCustomEvent(key: String, data: String?) {
        Log.i(TAG, "custom event $key: $data")
    }

    fun logEvent(key: String, params: Any?) {
        Log.i(TAG, "event $key: $params")
    }

    @JvmStatic
    fun logClick(action: String) {
        Log.i(TAG, "click $action")
    }

    /** The permission guide dialog was shown. */
    @JvmStatic
    fun logGuideShow() {
        Log.i(TAG, "show PERMISSION_GUIDE")
    }
}
