package app.hybrid.util

import android.util.Log

/** Debug lines of the hybrid session reporting. */
object Logger2 {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
