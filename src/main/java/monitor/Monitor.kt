package monitor

import android.util.Log

/**
 * Debug log of the monitors (cost and frame monitors); silent unless the "RubasMonitor" tag is
 * loggable at DEBUG.
 */
object Monitor {
    private const val TAG = "RubasMonitor"

    @JvmStatic
    fun log(message: String) {
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, message)
    }
}
