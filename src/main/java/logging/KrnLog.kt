package logging

import android.util.Log

/** Log lines of the React Native container. */
object KrnLog {
    private const val DEFAULT_TAG = "Krn"

    @JvmStatic
    fun log(msg: String) {
        Log.i(DEFAULT_TAG, msg)
    }

    @JvmStatic
    fun log(tag: String, msg: String, error: Throwable?) {
        Log.i(tag, msg, error)
    }
}
