/*
 * Keeps one Handler on the main looper, so any thread can post a Runnable to run on the main
 * thread after a delay, which defaults to zero.
 */
package app.threading

import android.os.Handler
import android.os.Looper

object MainHandler {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 在主线程延迟 delayMs 毫秒后执行 runnable
     */
    @JvmStatic
    fun postDelayedOnMain(delayMs: Long = 0, runnable: Runnable) {
        mainHandler.postDelayed(runnable, delayMs)
    }
}
