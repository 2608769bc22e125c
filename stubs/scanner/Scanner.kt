// Rubas rule engine (outside code): the debug log of its sankey and timeout monitors.
package scanner

import android.util.Log

object Scanner {
    private const val TAG = "RubasScanner"

    @JvmStatic
    fun debug(message: String) {
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, message)
    }
}
