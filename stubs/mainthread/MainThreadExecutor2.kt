// Shared utility library (outside code): posts work to the main thread.
package mainthread

import android.os.Handler
import android.os.Looper

object MainThreadExecutor2 {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun postDelayed(task: () -> Unit, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }

    @JvmStatic
    fun post(task: () -> Unit) {
        handler.post(task)
    }
}
