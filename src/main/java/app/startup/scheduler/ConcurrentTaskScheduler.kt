/*
 * Runs startup dependency tasks on a shared thread pool and counts how many run at once against a
 * limit derived from that pool. The pool comes from StartupScheduler when it supplies one,
 * otherwise a fixed pool sized from the CPU count. tryAcquire, release and isAtLimit share one
 * atomic counter that tryAcquire raises even when it returns false, so each tryAcquire needs a
 * matching release.
 */
package app.startup.scheduler

import app.startup3.StartupScheduler
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger

internal object ConcurrentTaskScheduler : TaskScheduler {

    /**
     * 普通异步任务最大并发数
     */
    const val maxConcurrency = 6

    const val defaultConcurrency = 3

    /**
     * This reads executor, so executor has to stay declared above concurrencyLimit, whose
     * initializer calls this; otherwise executor would still be null here.
     */
    fun computeConcurrencyLimit(): Int {
        val result = PatchProxy.apply(null, this, ConcurrentTaskScheduler::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // For example, a fixed pool of 3 threads gives min(3, 6) = 3, a pool of 7 is capped at 6,
        // and an executor that is not a ThreadPoolExecutor gets 3.
        val exec = executor
        // 当线程池是 ThreadPoolExecutor 时，取其 maximumPoolSize 并封顶为 maxConcurrency，
        // 否则使用 defaultConcurrency。
        return if (exec is ThreadPoolExecutor) {
            minOf(exec.maximumPoolSize, maxConcurrency)
        } else {
            defaultConcurrency
        }
    }

    /**
     * 任务使用的线程池
     */
    private val executor: ExecutorService = StartupScheduler.executorService ?: run {
        // With 8 processors this gives (8 - 1) / 2 = 3 threads; 4 or fewer processors get a single
        // thread.
        val cpuCount = Runtime.getRuntime().availableProcessors()
        val threadCount = if (cpuCount > 4) {
            (cpuCount - 1) / 2
        } else {
            1
        }
        Executors.newFixedThreadPool(threadCount)
    }

    /**
     * 当前正在运行的任务总数
     */
    private val runningCount = AtomicInteger(0)

    /**
     * 当前并发上限
     */
    @Volatile
    private var concurrencyLimit = computeConcurrencyLimit()

    /**
     * 当前正在运行的任务总数是否达到了上限
     */
    internal fun isAtLimit(): Boolean {
        val result = PatchProxy.apply(null, this, ConcurrentTaskScheduler::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        return runningCount.get() >= concurrencyLimit
    }

    internal fun tryAcquire(): Boolean {
        val result = PatchProxy.apply(null, this, ConcurrentTaskScheduler::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        return runningCount.incrementAndGet() <= concurrencyLimit
    }

    internal fun release() {
        if (PatchProxy.applyVoid(null, this, ConcurrentTaskScheduler::class.java, "3")) {
            return
        }
        runningCount.decrementAndGet()
    }

    override fun schedule(task: DependencyTask) {
        if (PatchProxy.applyVoidOneRefs(task, this, ConcurrentTaskScheduler::class.java, "5")) {
            return
        }
        // Tasks are marked with thread mode 1 before being queued, while MainThreadTaskScheduler
        // uses 0 for the tasks it runs itself.
        task.setThreadMode(1)
        executor.execute(task)
    }
}
