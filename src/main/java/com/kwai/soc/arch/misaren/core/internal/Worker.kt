/*
 * Runs posted lambdas one at a time on a background HandlerThread that is created only when the
 * first task is posted. Until then, tasks wait in a queue that startHandler hands to the new
 * Handler and then discards. Each task is wrapped so that its optional callback gets the result,
 * and its run time is added to the monitor's IO stat. The caller's lambda is used as the message
 * token, so remove needs that same instance. After stop, the next post starts a fresh thread.
 */
package com.kwai.soc.arch.misaren.core.internal

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process
import androidx.annotation.AnyThread
import com.kwai.soc.arch.misaren.base.util.LogUtil
import com.kwai.soc.arch.misaren.core.internal.util.Monitor
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import misaren.TaskRunner

class Worker(private val name: String) : TaskRunner {
    companion object {
        private const val TAG = "Worker"
    }

    /**
     * token is the caller's original lambda, kept so the task can be found again and cancelled;
     * body is the timed wrapper that actually runs.
     */
    private class DelayedTask(val token: Any, val body: () -> Unit, val delay: Long)

    @Volatile
    private var started: Boolean = false
    @Volatile
    private var pendingTasks: Queue<DelayedTask>? = null
    @Volatile
    private var handler: Handler? = null
    @Volatile
    private var thread: HandlerThread? = null

    // 仅在 worker 线程中有值
    private val threadLocal = ThreadLocal<Any>()
    /**
     * True only when read on the worker thread itself, because WorkerThread2.run sets the
     * thread-local before looping; any other thread reads null.
     */
    override val isRunning: Boolean
        get() = threadLocal.get() != null

    /**
     * After start, this drops every queued message whose obj equals this lambda instance; before
     * start, it removes only the first pending entry with that token.
     */
    override fun <R> remove(task: () -> R) {
        if (started) {
            handler?.removeCallbacksAndMessages(task)
        } else {
            if ((pendingTasks?.size ?: 0) > 0) {
                pendingTasks?.firstOrNull { it.token == task }?.let { pendingTasks!!.remove(it) }
            }
        }
    }

    @AnyThread
    override fun <R> post(task: () -> R, callback: ((R?) -> Unit)?, delayMillis: Long) {
        // If task throws, the callback still gets null and the duration is still recorded, and
        // then the exception is rethrown on the worker thread.
        val body: () -> Unit = {
            val before = System.currentTimeMillis()
            val returns = try {
                task()
            } catch (t: Throwable) {
                callback?.invoke(null)
                Monitor.instance.ioStatIfEnabled()?.run {
                    workDuration += System.currentTimeMillis() - before
                }
                throw t
            }
            callback?.invoke(returns)
            Monitor.instance.ioStatIfEnabled()?.run {
                workDuration += System.currentTimeMillis() - before
            }
        }
        val dt = DelayedTask(task, body, delayMillis)
        if (started) {
            dispatchDelayed(dt)
        } else {
            // The re-check under the lock that startHandler also holds stops a task from being
            // added to the queue after startHandler has flushed and dropped it.
            synchronized(this) {
                if (started) {
                    dispatchDelayed(dt)
                    return
                }
                (pendingTasks ?: ConcurrentLinkedQueue<DelayedTask>().also { pendingTasks = it })
                    .add(dt)
            }

            LogUtil.a(TAG) { "lazy start worker" }
            // Called outside the lock; if another poster already started the worker, startHandler
            // just logs and returns.
            startHandler()
        }
    }

    override val workerThread: HandlerThread
        get() = thread!!

    private fun dispatchDelayed(task: DelayedTask) {
        if (handler == null) return
        // The body becomes the message callback, so the looper runs it; setting obj to the token
        // lets removeCallbacksAndMessages(token) match it.
        val msg = Message.obtain(handler, task.body)
        msg.obj = task.token
        handler!!.sendMessageDelayed(msg, task.delay)
    }

    private inner class WorkerThread2(name: String) :
        HandlerThread("rbs:worker:$name", Process.THREAD_PRIORITY_BACKGROUND) {
        override fun run() {
            if (threadLocal.get() == null) {
                threadLocal.set(Any())
            }
            super.run()
        }
    }

    @Synchronized
    private fun startHandler() {
        if (started) {
            LogUtil.a(TAG) { "re-start, abort this." }
            return
        }

        LogUtil.a(TAG) { "start worker..." }
        Monitor.instance.ioStatIfEnabled()?.startTime = System.currentTimeMillis()

        val t = WorkerThread2(name)
        t.start()

        thread = t
        // looper waits until the new thread has prepared it; started is set only after handler
        // exists, so the fast path in post never dispatches to a missing handler.
        handler = Handler(thread!!.looper)
        started = true

        val tasks = pendingTasks
        if (tasks != null && !tasks.isEmpty()) {
            tasks.forEach {
                dispatchDelayed(it)
            }
        }
        pendingTasks = null

        LogUtil.a(TAG) { "worker started, pending tasks have been consumed." }
    }

    /**
     * Pending tasks are dropped, not run, and resetting started makes the next post lazily create
     * a new thread.
     */
    override fun stop() {
        thread?.quit()
        thread = null
        handler = null
        pendingTasks?.clear()
        started = false

        LogUtil.a(TAG) { "worker stopped." }
    }
}
