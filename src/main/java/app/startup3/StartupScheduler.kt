/*
 * Runs a set of startup dependency tasks through TaskPool, splitting them among a
 * concurrency-limited scheduler, a real-time executor and the main thread. The setters return the
 * object so calls can chain, and start then prepares the pool, optionally validates the tasks and
 * runs the three dispatch paths in order. Each finished task comes back through onTaskFinished,
 * which marks it in the pool and dispatches whatever became ready. Main-thread tasks are drained
 * inline, and those that become ready later are flushed by a runnable posted to the main thread.
 */
package app.startup3

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.scheduler.StateListener
import app.startup.pool.TaskPool
import app.startup.scheduler.ConcurrentTaskScheduler
import app.startup.scheduler.MainThreadTaskScheduler
import app.startup.tasks.DeviceTask
import app.startup.tasks.FirstBarrierTask
import app.startup.tasks.LogTask
import app.startup.tasks.SecondBarrierTask
import app.threading.MainHandler
import com.kwai.performance.fluency.startup.scheduler.executor.RealTimeThreadExecutor
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.concurrent.ExecutorService
import scheduler.sort.ValidatorChain

object StartupScheduler {
    const val TAG = "StartupScheduler"

    @JvmField var appContext: Context? = null

    @JvmField var realTimeEnabled = false

    @JvmField var asyncEnabled = false
    @JvmField var rollbackEnabled = false

    @JvmField var fallbackExecutor: ExecutorService? = null

    /**
     * start passes this list to TaskPool.prepare, so tasks meant for startup are added before
     * start.
     */
    private val tasks = ArrayList<DependencyTask>()

    @JvmField var executorService: ExecutorService? = null

    @Volatile
    private var finished = false

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The four built-in tasks are registered when the object is first accessed, before any setter
     * or start call.
     */
    init {
        addTask(DeviceTask)
        addTask(SecondBarrierTask)
        addTask(LogTask)
        addTask(FirstBarrierTask)
    }

    /**
     * Posted after a task finishes; it checks the same conditions again on the main thread,
     * because a drain may have run before it does.
     */
    private object FlushRunnable : Runnable {
        override fun run() {
            if (PatchProxy.applyVoid(null, this, FlushRunnable::class.java, "1")) {
                return
            }
            if (!MainThreadTaskScheduler.idleEnabled && !TaskPool.isEmpty(true)) {
                StartupScheduler.runSyncTasks()
            }
        }
    }

    @JvmStatic
    fun addTask(task: DependencyTask): StartupScheduler {
        val proxyResult = PatchProxy.applyOneRefs(
            task,
            null,
            StartupScheduler::class.java,
            "4")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as StartupScheduler
        }
        tasks.add(task)
        return this
    }

    @JvmStatic
    fun start() {
        if (PatchProxy.applyVoid(null, null, StartupScheduler::class.java, "5")) {
            return
        }
        // The pool is prepared before any poll; realTimeEnabled has to be set before start for
        // validation to run.
        TaskPool.prepare(tasks)
        if (realTimeEnabled) {
            ValidatorChain.validate(tasks)
        }
        // Concurrent tasks are dispatched first and real-time ones next, and only then are
        // main-thread tasks run inline, so the main thread does its work last.
        drainQueue()
        submitPending()
        runSyncTasks()
    }

    @JvmStatic
    fun setAppContext(context: Context): StartupScheduler {
        val proxyResult = PatchProxy.applyOneRefs(
            context,
            null,
            StartupScheduler::class.java,
            "1")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as StartupScheduler
        }
        appContext = context
        return this
    }


    @JvmStatic
    fun setRealTimeEnabled(enabled: Boolean): StartupScheduler {
        realTimeEnabled = enabled
        return this
    }

    @JvmStatic
    fun setExecutorService(service: ExecutorService): StartupScheduler {
        val proxyResult = PatchProxy.applyOneRefs(
            service,
            null,
            StartupScheduler::class.java,
            "2")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as StartupScheduler
        }
        executorService = service
        return this
    }

    @JvmStatic
    fun setAsyncEnabled(enabled: Boolean): StartupScheduler {
        asyncEnabled = enabled
        return this
    }

    fun onTaskFinished(task: DependencyTask) {
        if (PatchProxy.applyVoidOneRefs(task, this, StartupScheduler::class.java, "7")) {
            return
        }
        TaskPool.markFinished(task)
        // Both branches drain and submit newly ready tasks; the other branch may also call
        // ConcurrentTaskScheduler.release and post a main-thread flush.
        if (task.r() == 0) {
            drainQueue()
            submitPending()
        } else {
            if (task.r() != 2) {
                ConcurrentTaskScheduler.release()
            }
            drainQueue()
            submitPending()

            // Flush pending main-thread tasks unless a flush is already running or nothing is queued
            if (!MainThreadTaskScheduler.idleEnabled && !TaskPool.isEmpty(true)) {
                MainHandler.postDelayedOnMain(runnable = FlushRunnable)
            }
        }
    }

    private fun submitPending() {
        if (PatchProxy.applyVoid(null, this, StartupScheduler::class.java, "9")) {
            return
        }
        // The false queue is the one that drainQueue also polls; the true queue feeds
        // MainThreadTaskScheduler in runSyncTasks.
        if (TaskPool.isEmpty(false)) {
            return
        }
        // A null result means there is nothing to hand to the real-time executor.
        val realTimeTasks = TaskPool.takeRealTimeTasks()
        if (realTimeTasks != null) {
            for (task in realTimeTasks) {
                RealTimeThreadExecutor.b.a(task)
            }
        }
    }

    private fun drainQueue() {
        if (PatchProxy.applyVoid(null, this, StartupScheduler::class.java, "8")) {
            return
        }
        // Returns early when no task is waiting or the concurrent scheduler is already at its
        // limit.
        if (TaskPool.isEmpty(false) || ConcurrentTaskScheduler.isAtLimit()) {
            return
        }
        var task: DependencyTask?
        while (ConcurrentTaskScheduler.tryAcquire()) {
            task = TaskPool.poll(false)
            if (task == null) {
                break
            }
            ConcurrentTaskScheduler.schedule(task)
        }
        ConcurrentTaskScheduler.release()
    }

    private fun runSyncTasks() {
        if (PatchProxy.applyVoid(null, this, StartupScheduler::class.java, "10")) {
            return
        }
        if (TaskPool.isEmpty(true)) {
            return
        }
        // While this flag is true, onTaskFinished posts no flush and FlushRunnable skips running,
        // so the main-thread queue is drained by one loop at a time.
        MainThreadTaskScheduler.idleEnabled = true
        while (true) {
            // Polls until the main-thread queue returns null.
            val task = TaskPool.poll(true) ?: break
            when {
                task is StateListener -> {
                    // state listener tasks are skipped
                }

                else -> {
                    MainThreadTaskScheduler.schedule(task)
                }
            }
        }
        // Cleared after the drain, so a task that finishes later can post a new flush.
        MainThreadTaskScheduler.idleEnabled = false
    }
}
