// Stand-in for the white-screen detector SDK's logger interface: where the detector writes its logs.
package detector

import android.util.Log

interface WsdLogger : logging.WsdLogger {
    fun i(tag: String?, msg: String, throwable: Throwable?)

    fun w(tag: String?, msg: String, throwable: Throwable?)

    fun e(tag: String?, msg: String, throwable: Throwable?)

    fun logDebug(msg: String) {
        Log.d("WsdLogger", msg)
    }

    /** The report serializer's diagnostics go out as info lines. */
    override fun log(message: String) {
        i(null, message, null)
    }
}
