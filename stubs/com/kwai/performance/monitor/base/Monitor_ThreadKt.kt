// Stand-in for the performance monitor's thread helpers, as an object for callers that name it.
package com.kwai.performance.monitor.base

/** The main-thread helpers of this package, callable through the object name. */
object Monitor_ThreadKt {

    @JvmStatic
    fun runOnMainThread(block: () -> Unit) = com.kwai.performance.monitor.base.runOnMainThread(block)

    @JvmStatic
    fun postOnMainThread(delayMillis: Long = 0L, block: () -> Unit) =
        com.kwai.performance.monitor.base.postOnMainThread(delayMillis, block)
}
