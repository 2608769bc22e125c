// Rubas rule engine (outside code): the debug log of its abnormal-event monitor.
package misaren.log

import android.util.Log

object AppendEntries {
    private const val TAG = "RubasAbnormal"

    @JvmStatic
    fun d(message: String) {
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, message)
    }
}
