// Stand-in for the performance monitor's short-named thread helpers: main-thread run and delayed post.
package com.kwai.performance.monitor.base

/** Runs the block on the main thread (short name of [runOnMainThread]). */
fun f(block: () -> Unit) = runOnMainThread(block)

/** Posts the block to the main thread after delayMillis. */
fun d(delayMillis: Long, block: () -> Unit) = postOnMainThread(delayMillis, block)

/** Posts the block to the main thread after delayMillis. */
fun d(delayMillis: Int, block: () -> Unit) = postOnMainThread(delayMillis.toLong(), block)
