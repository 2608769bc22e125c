// Stand-in for the performance monitor's thread helpers: run work on the main thread.
package com.kwai.performance.monitor.base

import android.os.Handler
import android.os.Looper
import android.util.Log

internal val monitorMainHandler = Handler(Looper.getMainLooper())

/** Runs the block at once on the main thread, or posts it there from another thread. */
fun runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        monitorMainHandler.post(block)
    }
}

/** Posts the block to the main thread, after the delay in milliseconds. */
fun postOnMainThread(delayMillis: Long = 0L, block: () -> Unit) {
    monitorMainHandler.postDelayed(block, delayMillis)
}

/** Logs an error line of the monitor. */
fun e(tag: String, message: String?) {
    Log.e(tag, message ?: "")
}

/** Runs the block on the main thread (short name of [runOnMainThread]). */
fun e(block: () -> Unit) = runOnMainThread(block)
