/*
 * Runs tasks either on the UI thread or on named background threads borrowed from LiveThreadPool.
 * Each name maps to one HandlerThread and a Handler on its looper; runOnUiOrChildThread is the
 * entry point, runOnChildThread acquires the named thread under a lock on first use and posts to
 * it, and releaseAll hands every thread back to the pool. Failures are not thrown but counted in
 * errorCnt, with the latest code kept in errorCode.
 */
package com.kwai.video.waynelive.util

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.kwai.video.wayne.player.util.DebugLog
import uithread.MainThreadExecutor
import java.util.concurrent.ConcurrentHashMap

class ThreadUtil {
    companion object {
        const val PREPULL_THREAD = "PrePullThread"

        const val ERR_THREAD_OVER_LIMIT = 1000  // 线程池超限
        const val ERR_THREAD_NOT_ALIVE = 1001   // 线程未启动
        const val ERR_THREAD_CREATE = 1002      // 线程创建失败
        const val ERR_THREAD_ALREADY_STARTED = 1003 // 线程已经启动
        const val ERR_THREAD_HANDLER_NULL = 1004
        const val ERR_THREAD_RELEASE = 1005
    }

    /**
     * Overwritten on every runOnUiOrChildThread call with the caller's tag, so later log lines
     * carry the most recent caller's prefix.
     */
    private var TAG = "ThreadUtil"
    private val THREAD_HANDLERS = ConcurrentHashMap<String, Handler>()
    private val THREADS = ConcurrentHashMap<String, HandlerThread>()
    /**
     * Set by releaseAll and never cleared, after which the PREPULL_THREAD name is refused for the
     * rest of this instance's life.
     */
    private var isPrePullThreadAlreadyReleased = false
    private val lock = Any()
    var errorCnt: Int = 0
    var errorCode: Int = 0

    private fun recordError(errorCode: Int) {
        errorCnt++
        this.errorCode = errorCode
    }

    private fun createAndStartThread(threadName: String) {
        try {
            val thread = LiveThreadPool.getInstance().acquireThread()
            if (thread == null) {
                recordError(ERR_THREAD_OVER_LIMIT)
                DebugLog.e(TAG, "Thread over limit: $threadName")
                return
            }
            // HandlerThread.getLooper returns null when the thread is not alive and otherwise
            // waits until the looper is prepared, so a null here means the acquired thread is not
            // alive.
            val handler = Handler(thread.looper ?: run {
                recordError(ERR_THREAD_HANDLER_NULL)
                DebugLog.e(TAG, "Failed to get looper for thread: $threadName")
                return
            })
            THREADS[threadName] = thread
            THREAD_HANDLERS[threadName] = handler
            DebugLog.i(TAG, "Thread started: $threadName")
        } catch (e: IllegalThreadStateException) {
            recordError(ERR_THREAD_ALREADY_STARTED)
            DebugLog.e(TAG, "Thread already started: $threadName")
        } catch (e: Exception) {
            recordError(ERR_THREAD_CREATE)
            DebugLog.e(TAG, "Failed to create thread: $threadName")
        }
    }

    fun ensureThreadInitialized(threadName: String) {
        synchronized(lock) {
            if (!isThreadAlive(threadName)) {
                createAndStartThread(threadName)
            }
        }
    }

    fun isThreadAlive(threadName: String): Boolean {
        val thread = THREADS[threadName] ?: return false
        return thread.isAlive && thread.looper != null
    }

    fun releaseAll() {
        synchronized(lock) {
            // Threads go back to the pool rather than being quit, so they stay alive for reuse by
            // later acquireThread calls.
            THREADS.forEach { (name, thread) ->
                try {
                    LiveThreadPool.getInstance().releaseThread(thread)
                    DebugLog.d(TAG, "Thread released: $name")
                } catch (e: Exception) {
                    recordError(ERR_THREAD_RELEASE)
                    DebugLog.e(TAG, "Error releasing thread: $name")
                }
            }
            THREADS.clear()
            THREAD_HANDLERS.clear()
            isPrePullThreadAlreadyReleased = true
        }
    }

    private fun runOnChildThread(threadName: String, runnable: Runnable?) {
        // A null runnable or an empty name is ignored silently, without recording an error.
        if (runnable == null || threadName.isEmpty()) return

        ensureThreadInitialized(threadName)
        val handler = THREAD_HANDLERS[threadName] ?: run {
            recordError(ERR_THREAD_HANDLER_NULL)
            DebugLog.e(TAG, "Handler is null for thread: $threadName")
            return
        }

        val thread = THREADS[threadName]
        if (thread?.isAlive != true) {
            recordError(ERR_THREAD_NOT_ALIVE)
            DebugLog.e(TAG, "Thread is not alive: $threadName")
            return
        }

        // Already on the target thread: run directly instead of posting
        if (thread.looper == Looper.myLooper()) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }

    fun runOnUiOrChildThread(threadName: String, needCreateChildThread: Boolean, tag: String, runnable: Runnable?) {
        this.TAG = "$tag ThreadUtil: "
        synchronized(lock) {
            // Only the PREPULL_THREAD name is blocked after release; other names are acquired from
            // the pool again on their next use.
            if (isPrePullThreadAlreadyReleased && threadName == PREPULL_THREAD) {
                DebugLog.e(this.TAG, "thread already released: $threadName")
                return
            }
        }
        if (needCreateChildThread) {
            runOnChildThread(threadName, runnable)
        } else {
            MainThreadExecutor.runOnUiThread(runnable)
        }
    }

}
