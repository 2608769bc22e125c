/*
 * Writes KRN container lines to the Android log under the tag KrnLog, turning a null message into
 * an empty line rather than "null".
 */
package log

import android.util.Log

/** Logcat output of the KRN container, under one tag. */
object KrnLogger {
    private const val TAG = "KrnLog"

    @JvmStatic
    fun i(msg: String?) {
        Log.i(TAG, msg ?: "")
    }

    @JvmStatic
    fun d(msg: String?) {
        Log.d(TAG, msg ?: "")
    }

    @JvmStatic
    fun w(msg: String?) {
        Log.w(TAG, msg ?: "")
    }

    @JvmStatic
    fun e(msg: String?) {
        Log.e(TAG, msg ?: "")
    }

    /**
     * This overload of e and the error method below write exactly the same line.
     */
    @JvmStatic
    fun e(msg: String?, t: Throwable?) {
        Log.e(TAG, msg ?: "", t)
    }

    @JvmStatic
    fun error(msg: String?, t: Throwable?) {
        Log.e(TAG, msg ?: "", t)
    }
}
