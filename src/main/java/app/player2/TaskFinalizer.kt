package app.player2

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs the clean-up actions registered during startup, once, when the last startup tasks are done.
 */
object TaskFinalizer {

    private val actions = CopyOnWriteArrayList<Runnable>()

    @Volatile
    private var finished = false

    @Synchronized
    fun register(action: Runnable) {
        if (finished) action.run() else actions.add(action)
    }

    @Synchronized
    fun finish() {
        if (finished) return
        finished = true
        actions.forEach { it.run() }
        actions.clear()
    }
}
