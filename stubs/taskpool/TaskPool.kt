// Stand-in for the startup scheduler's task pool: keeps the measured cost of each task class, by class name, for ordering.
package taskpool

import java.util.concurrent.ConcurrentHashMap

object TaskPool {

    private val costs = ConcurrentHashMap<String, Long>()

    /** Takes the stored costs (class name to milliseconds); a later value for a name replaces the earlier. */
    @JvmStatic
    fun putCosts(newCosts: Map<String, Long>) {
        costs.putAll(newCosts)
    }

    /** The known cost of the task class, or null when it was never measured. */
    @JvmStatic
    fun getCost(taskClassName: String): Long? = costs[taskClassName]
}
