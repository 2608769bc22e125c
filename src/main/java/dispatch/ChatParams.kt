package dispatch

import android.os.Handler
import android.os.Looper

/** Runs script callbacks on the main thread, after the work that is running now. */
object ChatParams {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(block: () -> Unit) {
        mainHandler.post(block)
    }
}
