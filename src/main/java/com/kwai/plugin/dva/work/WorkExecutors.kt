/*
 * Supplies shared executors and coroutine dispatchers: a main-thread executor, a single-thread
 * work executor, and cached CPU and IO pools that are built on first use. Callers may assign
 * cpuExecutor or ioExecutor to supply their own pools. This works only before the matching pool or
 * dispatcher is first read, because each lazy keeps its first value. Each dispatcher wraps the
 * same executor it is built from, so coroutine work and plain submissions run on the same threads.
 */
package com.kwai.plugin.dva.work

import android.os.Handler
import android.os.Looper
import app.dva.plugin.DvaLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * 并发执行器，单例模式
 */
object WorkExecutors {
    @JvmField
    val mainThreadExecutor: Executor = MainThreadExecutor()
    @JvmField
    val workExecutor: Executor = Executors.newSingleThreadExecutor()
    /**
     * Read once, by cpuPoolLazy on first access of cpuPool or cpuDispatcher; assignments after
     * that have no effect.
     */
    var cpuExecutor: ExecutorService? = null
    var ioExecutor: ExecutorService? = null

    /**
     * Core size 0 with a SynchronousQueue means each task goes straight to an idle thread or to a
     * newly created one. Threads left idle for 30 seconds end, and the pool can grow without bound
     * under load.
     */
    private val ioPoolLazy = lazy {
        ioExecutor ?: ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            30,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            IoThreadFactory()
        )
    }

    private val cpuPoolLazy = lazy {
        cpuExecutor ?: ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            30,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            CpuThreadFactory()
        )
    }

    private val ioDispatcherLazy = lazy {
        // Reading ioPool here creates the pool if needed, so this dispatcher and ioPool share one
        // executor.
        ioPool.asCoroutineDispatcher()
    }
    private val cpuDispatcherLazy = lazy {
        cpuPool.asCoroutineDispatcher()
    }

    private val workDispatcherLazy = lazy {
        workExecutor.asCoroutineDispatcher()
    }

    class MainThreadExecutor : Executor {
        /**
         * Bound to the main looper, so commands run later on the main thread, even when execute is
         * called from that thread.
         */
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    class DirectExecutor : Executor {
        override fun execute(runnable: Runnable) {
            // Runs on the caller's thread and finishes before execute returns.
            runnable.run()
        }
    }

    @JvmStatic
    fun createDirectExecutor(): Executor = DirectExecutor()

    private class CpuThreadFactory : ThreadFactory {
        private val threadCounter = AtomicInteger()

        override fun newThread(r: Runnable): Thread {
            // The counter starts at 0, so the first thread gets index 1.
            val index = threadCounter.incrementAndGet()
            DvaLogger.info("NEW CPU THREAD $index")
            return Thread(r, "dva_cpu_${index}")
        }
    }

    private class IoThreadFactory : ThreadFactory {
        private val threadCounter = AtomicInteger()

        override fun newThread(r: Runnable): Thread {
            val index = threadCounter.incrementAndGet()
            DvaLogger.info("NEW IO THREAD $index")
            return Thread(r, "dva_cpu_${index}")
        }
    }


    val cpuPool: ExecutorService
        get() {
            return cpuPoolLazy.value
        }

    val cpuDispatcher: CoroutineDispatcher
        get() {
            return cpuDispatcherLazy.value
        }

    val ioPool: ExecutorService
        get() {
            return ioPoolLazy.value
        }

    val ioDispatcher: CoroutineDispatcher
        get() {
            return ioDispatcherLazy.value
        }

    val workDispatcher: CoroutineDispatcher
        get() {
            return workDispatcherLazy.value
        }

}
