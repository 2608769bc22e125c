/*
 * Checks a task graph for cycles with a topological sort. Tasks whose inDegree is zero seed a
 * queue, and each dequeued task lowers the count of its children; a child whose count reaches zero
 * joins the queue. If fewer tasks are visited than were given, the leftovers are recorded to
 * UmlGraph, the graph is dumped, and an IllegalStateException is thrown. Otherwise UmlGraph is
 * cleared.
 */
package scheduler.sort

import com.kwai.performance.fluency.startup.scheduler.debug.UmlGraph
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask
import com.kwai.robust.PatchProxy

import java.util.LinkedList

/**
 * 使用拓扑排序算法进行图环校验, 并输出拓扑排序执行结果。
 */
class TopologicalTaskSorter : TaskValidator {

    override fun validate(tasks: List<DependencyTask>) {
        if (PatchProxy.applyVoidOneRefs(tasks, this, TopologicalTaskSorter::class.java, "1")) {
            return
        }

        val taskList = tasks.toMutableList()
        // Counts are copied into a map, so the tasks' own inDegree counters are not changed. For
        // example, a child with inDegree 2 is queued only after both of its parents have been
        // dequeued.
        val incrementRefMap = tasks.associateWith { it.inDegree.get() }.toMutableMap()

        val queue = LinkedList<DependencyTask>()
        for (task in taskList) {
            if (task.inDegree.get() == 0) {
                queue.add(task)
            }
        }

        var visitedCount = 0
        val sortedTasks = LinkedList<DependencyTask>()
        while (queue.isNotEmpty()) {
            val cur: DependencyTask = queue.removeFirst()
            sortedTasks.add(cur)
            UmlGraph.recordTaskStart(cur, true)
            for (dependencyTask in cur.children) {
                // The non-null assertion requires every child to be in tasks; a child outside the
                // list has no entry and throws NullPointerException.
                incrementRefMap[dependencyTask] = incrementRefMap[dependencyTask]!! - 1
                if (incrementRefMap[dependencyTask] == 0) {
                    queue.add(dependencyTask)
                }
            }
            visitedCount++
        }

        // For example, if A depends on B and B on A, both start at 1, the queue starts empty, and
        // the visited count of 0 is not 2, so the sort throws.
        if (visitedCount != taskList.size) {
            taskList.removeAll(sortedTasks)
            for (task in taskList) {
                UmlGraph.recordTaskStart(task, true, true)
            }
            UmlGraph.dump(true)
            throw IllegalStateException("fatal: exists a cycle dependency in the graph: $taskList")
        }

        UmlGraph.clear()
    }
}
