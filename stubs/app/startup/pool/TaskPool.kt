// Stand-in for the startup scheduler's task pool: the task graph and its ready queues.
package app.startup.pool

import app.startup3.StartupScheduler
import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask
import java.util.LinkedList

/**
 * Holds the startup task graph. prepare links every task to its dependencies and barriers; a task
 * becomes ready when its in-degree drops to 0 and then waits in the main-thread queue (tasks that
 * must run on the main thread) or in the background queue. poll hands out a wrapper whose run()
 * reports the finish even when a task overrides run() itself.
 */
object TaskPool {

    private val lock = Any()
    private val allTasks = LinkedHashSet<DependencyTask>()
    private val mainQueue = LinkedList<DependencyTask>()
    private val backgroundQueue = LinkedList<DependencyTask>()
    private val queued = HashSet<DependencyTask>()

    @JvmStatic
    fun prepare(tasks: List<DependencyTask>) {
        synchronized(lock) {
            val graph = LinkedHashSet<DependencyTask>(tasks)
            for (task in tasks) {
                for (barrier in task.barriers()) {
                    graph.add(barrier)
                }
            }
            for (task in graph) {
                if (task !in allTasks) {
                    task.inDegree.set(0)
                }
            }
            for (task in graph) {
                if (task in allTasks) continue
                for (dependency in task.dependencies()) {
                    link(dependency, task)
                }
                for (barrier in task.barriers()) {
                    barrier.addDependency(task)
                    link(task, barrier)
                }
            }
            allTasks.addAll(graph)
            for (task in graph) {
                if (task.inDegree.get() <= 0) {
                    enqueue(task)
                }
            }
        }
        DependencyTask.setFinishListener { StartupScheduler.onTaskFinished(it) }
        BarrierTask.setMainTaskSource { poll(true) }
    }

    private fun link(parent: DependencyTask, child: DependencyTask) {
        if (parent === child || parent.isFinished || child in parent.children) return
        parent.children.add(child)
        child.inDegree.incrementAndGet()
    }

    private fun enqueue(task: DependencyTask) {
        if (task.isFinished || !queued.add(task)) return
        val queue = if (task.q()) mainQueue else backgroundQueue
        // Higher priority first; equal priorities keep their order.
        val index = queue.indexOfFirst { it.priority() < task.priority() }
        if (index < 0) queue.add(task) else queue.add(index, task)
    }

    /** true: the main-thread queue; false: the background queue. */
    @JvmStatic
    fun isEmpty(main: Boolean): Boolean = synchronized(lock) {
        (if (main) mainQueue else backgroundQueue).isEmpty()
    }

    @JvmStatic
    fun poll(main: Boolean): DependencyTask? = synchronized(lock) {
        val queue = if (main) mainQueue else backgroundQueue
        var task = queue.pollFirst()
        while (task != null && task.isFinished) {
            task = queue.pollFirst()
        }
        task?.let { TrackedTask(it) }
    }

    /** Tasks for the real-time thread; none are marked so, hence null. */
    @JvmStatic
    fun takeRealTimeTasks(): List<DependencyTask>? = null

    @JvmStatic
    fun markFinished(task: DependencyTask) {
        val target = (task as? TrackedTask)?.inner ?: task
        synchronized(lock) {
            for (child in target.children) {
                if (child.inDegree.decrementAndGet() <= 0) {
                    enqueue(child)
                }
            }
        }
    }

    /** Whether some task has not finished yet. */
    @JvmStatic
    fun hasPending(): Boolean = synchronized(lock) { allTasks.any { !it.isFinished } }

    /** Runs the task and then reports its finish, which a task overriding run() skips. */
    private class TrackedTask(val inner: DependencyTask) : DependencyTask() {
        override fun run() {
            inner.setThreadMode(r())
            try {
                inner.run()
            } finally {
                inner.finish()
            }
        }

        override fun dependencies(): List<DependencyTask> = inner.dependencies()
        override fun barriers(): List<BarrierTask> = inner.barriers()
        override fun getChildren(): List<DependencyTask> = inner.children
        override fun dependents(): List<DependencyTask> = inner.dependents()
        override fun priority(): Int = inner.priority()
        override fun q(): Boolean = inner.q()
        override fun name(): String = inner.name()
        override fun state(): Int = inner.state()
        override fun getCost(): Long = inner.cost
        override fun isIgnored(): Boolean = inner.isIgnored
        override fun setThreadMode(mode: Int) {
            super.setThreadMode(mode)
            inner.setThreadMode(mode)
        }

        override fun toString(): String = inner.toString()
    }
}
