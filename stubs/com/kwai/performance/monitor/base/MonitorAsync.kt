// Stand-in for the APM SDK's thread helpers: background work on the executor the app configured; delayed work waits on the main Handler.
package com.kwai.performance.monitor.base

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
private val fallbackExecutor by lazy { Executors.newSingleThreadExecutor() }

fun runAsync(block: () -> Unit) {
    val executor = if (MonitorManager.isInitialized()) {
        MonitorManager.commonConfig.executorServiceInvoker()
    } else {
        fallbackExecutor
    }
    executor.execute(block)
}

/** Short form of [runAsync]. */
fun b(block: () -> Unit) = runAsync(block)

fun runDelayed(delayMillis: Long = 10_000L, block: () -> Unit) {
    mainHandler.postDelayed({ runAsync(block) }, delayMillis)
}
