package vt

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Starts the deferred start-up tasks once the first screen is up. Tasks added after the start run
 * at once; starting again runs nothing twice.
 */
class TaskLauncher private constructor() {

    private val pending = CopyOnWriteArrayList<Runnable>()

    @Volatile
    var started = false
        private set

    @Synchronized
    fun add(task: Runnable) {
        if (started) {
            task.run()
        } else {
            pending.add(task)
        }
    }

    @Synchronized
    fun start() {
        if (started) {
            return
        }
        started = true
        val tasks = ArrayList(pending)
        pending.clear()
        tasks.forEach { it.run() }
    }

    companion object {
        @JvmStatic
        val instance: TaskLauncher by lazy { TaskLauncher() }
    }
}
