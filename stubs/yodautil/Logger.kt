// Yoda web container (outside code): its logcat logger.
package yodautil

import android.util.Log

/**
 * Sends each message to logcat, with a null message written as "null".
 */
object Logger {
    private const val TAG = "YodaLogger"

    @JvmStatic
    fun debug(message: String?) {
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun info(message: String?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun info(tag: String?, message: String?) {
        Log.i(tag ?: TAG, message.toString())
    }

    @JvmStatic
    @JvmOverloads
    fun error(message: String?, throwable: Throwable? = null) {
        Log.e(TAG, message.toString(), throwable)
    }

    @JvmStatic
    fun logThrowable(throwable: Throwable?) {
        Log.e(TAG, throwable?.message.toString(), throwable)
    }
}
