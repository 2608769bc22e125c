/*
 * Keeps one process-wide queue of started HandlerThreads, capped at five creations. The single
 * instance pre-starts two; acquireThread reuses an alive idle thread or starts a new one while the
 * count allows, releaseThread requeues a thread, and releaseAll quits the queued threads and
 * resets the count.
 */
package com.kwai.video.waynelive.util

import android.os.Build
import android.os.HandlerThread
import com.kwai.video.wayne.player.util.DebugLog
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

class LiveThreadPool private constructor() {
    companion object {
        private const val MAX_THREADS = 5
        const val TAG = "LiveThreadPool"
        @Volatile
        private var instance: LiveThreadPool? = null
        /**
         * Counts creations since the last releaseAll; returning a thread or losing a dead one
         * never lowers it.
         */
        val threadCounter = AtomicInteger(0)

        fun getInstance(): LiveThreadPool {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = LiveThreadPool()
                    }
                }
            }
            return instance!!
        }
    }

    private val idleThreads = ConcurrentLinkedQueue<HandlerThread>()

    init {
        preCreateThreads(2)
    }

    private fun preCreateThreads(count: Int) {
        for (i in 0 until count) {
            val thread = createNewThread()
            idleThreads.offer(thread)
        }
        DebugLog.i(TAG, "Pre-created $count threads")
    }

    @Synchronized
    fun acquireThread(): HandlerThread? {
        // A dead thread polled here is discarded without lowering threadCounter. Example: two
        // pre-created plus three new threads bring the count to 5, after which an empty queue
        // makes every call return null.
        var thread = idleThreads.poll()
        if (thread != null && thread.isAlive) {
            DebugLog.i(TAG, "Reusing idle thread: ${thread.name}")
            return thread
        }

        if (threadCounter.get() < MAX_THREADS) {
            thread = createNewThread()
            DebugLog.i(TAG, "Created new thread: ${thread.name}")
            return thread
        }

        DebugLog.i(TAG, "Thread pool exhausted, max threads: $MAX_THREADS")
        return null
    }

    fun releaseThread(thread: HandlerThread?) {
        if (thread != null && thread.isAlive) {
            idleThreads.offer(thread)
            DebugLog.i(TAG, "Thread returned to pool: ${thread.name}")
        }
    }

    /**
     * Only queued threads are quit; threads still held by callers keep running, and a later
     * releaseThread on them puts them back in the queue.
     */
    fun releaseAll() {
        for (thread in idleThreads) {
            if (thread.isAlive) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    thread.quitSafely()
                } else {
                    thread.quit()
                }
            }
        }
        idleThreads.clear()
        threadCounter.set(0)
        DebugLog.i(TAG, "Thread pool fully released")
    }

    private fun createNewThread(): HandlerThread {
        // Names restart from Thread-1 after releaseAll resets the counter.
        val name = "Thread-${threadCounter.incrementAndGet()}"
        return HandlerThread(name).apply { start() }
    }
}
