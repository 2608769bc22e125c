/*
 * Schedules plugin loads, optionally capped by a semaphore sized from LoadConfig. Plugins whose
 * provider priority is IMMEDIATE load right away on the caller's coroutine. Every other plugin is
 * wrapped in a PluginLoadJob and put on a priority queue, and the caller suspends until
 * LoadResultListener resumes it. The first queued load lazily launches a single worker coroutine,
 * which takes one job at a time and waits up to 30 seconds for it before moving on.
 * changePluginPriority can reorder a queued job or start it at once, and each Job's mutex and
 * stored result keep its work from running twice.
 */
package com.kwai.plugin.dva.install

import com.kwai.plugin.dva.entity.Plugin
import com.kwai.plugin.dva.install.watcher.InstallWatcher
import com.kwai.plugin.dva.work.TaskPriority
import com.kwai.plugin.dva.work.WorkExecutors
import config.LoadConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import loader.FrameStore
import app.dva.plugin.DvaLogger
import app.dva.plugin.TimeLogger
import priority.TaskPriorityProvider
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

class PluginLoadController(
    private val taskPriorityProvider: TaskPriorityProvider,
    private val watcher: InstallWatcher
) {
    /**
     * Carries one token, sent once when the worker starts; each loop receives it and sends it
     * back.
     */
    private val loadChannel = Channel<Int>(Int.MAX_VALUE)
    /**
     * Holds name-to-job pairs still waiting; the worker's take removes a pair, so only waiting
     * jobs can be found here.
     */
    private val queue = PriorityBlockingQueue<Pair<String, Job<Plugin>>>(100, PluginLoadComparator())
    private val started = AtomicBoolean(false)

    class PluginLoadTask(
        private val pluginLoader: FrameStore,
        private val pluginName: String,
        private val logger: TimeLogger,
        private val watcher: InstallWatcher,
    ) {
        fun load(): Plugin {
            // Closes the "wait for loadPlugin" session opened in loadPlugin, so that session
            // measures time spent waiting for a permit and a turn.
            logger.endSession()
            watcher.notifyStartLoad(pluginName)
            return pluginLoader.loadPlugin(pluginName)
        }
    }

    class PluginLoadJob(name: String,
                        callback: LoadResultListener,
                        priority: TaskPriority,
                        private val task: PluginLoadTask): Job<Plugin>(name, callback, priority){
        override suspend fun compute(): Plugin {
            return task.load()
        }
    }

    /**
     * Read once on first use; a limit of zero or less means no semaphore and no cap.
     */
    private val mConcurrentLoadLimit by lazy {
        LoadConfig.concurrentLoadLimit()
    }

    private val mConcurrentLoadSemaphore by lazy {
        if (mConcurrentLoadLimit > 0) {
            Semaphore(mConcurrentLoadLimit)
        } else {
            null
        }
    }

    /**
     * 加载插件，有并发上限时先获取信号量
     */
    suspend fun loadPlugin(pluginLoader: FrameStore, pluginName: String, logger: TimeLogger): Plugin? {
        val sema = mConcurrentLoadSemaphore
        logger.startSession("wait for loadPlugin")
        DvaLogger.info("load plugin ${pluginName} with semaphore (${sema?.availablePermits},$mConcurrentLoadLimit)")
        // With no semaphore the elvis branch loads without a permit; otherwise acquire suspends
        // until a permit frees, and the finally below gives it back even if the load throws.
        sema?.acquire() ?: return dispatchLoad(pluginName, pluginLoader, logger)
        try {
            return dispatchLoad(pluginName, pluginLoader, logger)
        } finally {
            sema.release()
        }
    }

    private suspend fun dispatchLoad(pluginName: String, pluginLoader: FrameStore, logger: TimeLogger): Plugin {
        val priority = taskPriorityProvider.priorityOf(pluginName)
        val task = PluginLoadTask(pluginLoader, pluginName = pluginName, logger, watcher)
        // IMMEDIATE skips the queue, the worker and its 30-second wait entirely.
        if (priority == TaskPriority.IMMEDIATE) {
            DvaLogger.info("立即执行 $pluginName")
            watcher.notifyLoadToImmediatelyAtFirst(pluginName)
            return task.load()
        } else {
            DvaLogger.info("队列执行 $pluginName")
            return enqueueLoad(pluginName, priority, task)
        }
    }

    /**
     * 修改优先级
     */
    fun changePluginPriority(pluginName: String, priority: TaskPriority) {
        DvaLogger.info("发起提权执行 $pluginName priority:${priority}")
        // Linear scan of the waiting jobs; a job the worker already took is no longer here and
        // ends in the failure log below.
        val job = queue.firstOrNull {
            it.first == pluginName
        }

        if (job != null) {
            // Compares the numeric levels, so a request for the current level does nothing.
            if (job.second.priority.priority == priority.priority) {
                return
            }
            if (priority == TaskPriority.IMMEDIATE) {
                DvaLogger.info("立即执行 $pluginName 进入队列")
                // Starts the job outside the worker but leaves it queued; when the worker later
                // takes it, Job.start returns early because the result is set or the job's mutex
                // is held.
                GlobalScope.async(WorkExecutors.cpuDispatcher) {
                    DvaLogger.info("立即执行 $pluginName")
                    job.second.start()
                }
                watcher.notifyLoadToImmediatelyInQueue(pluginName)
            } else {
                DvaLogger.info("修改优先级 $pluginName from ${job.second.priority} to $priority")
                // The queue does not reorder on mutation, so the job is removed and re-offered to
                // take its new place.
                job.second.priority = priority
                queue.remove(job)
                queue.offer(job)
            }
        } else {
            DvaLogger.info("发起提权执行failed $pluginName, 任务不存在或已经在执行")
        }
    }

    private fun start() {
        // The compare-and-set lets only one caller launch the worker even when several first loads
        // race.
        if (!started.compareAndSet(false, true)) {
            return
        }
        loadChannel.trySend(0)
        GlobalScope.launch(WorkExecutors.cpuDispatcher) {
            while (true) {
                val result = loadChannel.receive()
                try {
                    // Blocking take, which holds a cpuDispatcher thread until a job is queued.
                    val job = queue.take()
                    DvaLogger.info("开始执行 ${job.first}")
                    // Created already locked; the lock call below waits until either the work or
                    // the timer unlocks it first.
                    val mutex = Mutex(true)
                    // After 30,000 ms it releases the waiter; the catch absorbs the error from
                    // unlocking a mutex the other side already released.
                    val timeoutJob = GlobalScope.launch {
                        delay(30 * 1_000L)
                        try {
                            mutex.unlock()
                        } catch (e: Throwable) {

                        }
                    }

                    val workJob = GlobalScope.launch(WorkExecutors.cpuDispatcher) {
                        job.second.start()
                        try {
                            mutex.unlock()
                        } catch (e: Throwable) {

                        }
                    }

                    // 等待任务执行完毕或超时
                    mutex.lock()

                    try {
                        // Still running means the wait timed out; the job is not cancelled and
                        // keeps running while the next one starts, so timed-out jobs can overlap.
                        if (!workJob.isCompleted && !workJob.isCancelled) {
                            DvaLogger.info("job ${job.first} timeout")
                        }
                        if (timeoutJob.isActive) {
                            timeoutJob.cancel()
                        }
                    } finally {
                        // Leaves the mutex unlocked, so whichever coroutine finishes later has its
                        // unlock throw and swallowed.
                        mutex.unlock()
                    }
                } catch (e: Throwable) {

                }
                // Passes the token back so the loop continues even after a swallowed error.
                loadChannel.send(result)
            }
        }
    }

    private suspend fun enqueueLoad(
        pluginName: String,
        priority: TaskPriority,
        task: PluginLoadTask
    ): Plugin {
        if (!started.get()) {
            start()
        }
        // The caller stays suspended until the job's callback resumes or cancels this
        // continuation.
        return suspendCancellableCoroutine<Plugin> {
            val listener = LoadResultListener(it)
            val job = PluginLoadJob(pluginName, listener, priority, task)
            queue.offer(pluginName to job)
        }
    }

    /**
     * priority is mutable so changePluginPriority can change it before re-offering the job.
     */
    abstract class Job<T>(private val name: String, private val callback: JobCallback<T>, var priority: TaskPriority) {
        private var mResult: T? = null
        private val mutex = Mutex()

        interface JobCallback<T> {
            fun onResult(result: T)
            fun onError(e: Throwable)
        }


        abstract protected suspend fun compute(): T

        /**
         * The isLocked check is not atomic with lock, so the result is checked again under the
         * lock; one compute runs and its callback fires once per job.
         */
        suspend fun start() {
            DvaLogger.info("Job ${name} 发起执行 at ${Thread.currentThread().name}")
            if (mResult != null) {
                return;
            }
            if (mutex.isLocked) {
                DvaLogger.info("Job ${name} 已经在执行")
                return
            }
            DvaLogger.info("Job ${name} 等待执行锁")
            mutex.lock()
            try {
                if (mResult == null) {
                    try {
                        DvaLogger.info("Job ${name} 开始执行")
                        mResult = compute()
                        DvaLogger.info("Job ${name} 执行完毕")
                        callback.onResult(mResult!!)
                    } catch (e: Throwable) {
                        callback.onError(e)
                    }
                }
            } finally {
                mutex.unlock()
            }
        }

    }
}
