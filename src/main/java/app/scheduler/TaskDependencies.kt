/*
 * Contract for declaring a task's dependency tasks and barrier tasks: implementers must supply the
 * add methods, while the list getters default to fresh empty lists.
 */
package app.scheduler

import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask

interface TaskDependencies {
    @Deprecated(message = "use addDependency()")
    fun addDependencyClass(dependencyClass: Class<out DependencyTask>)
    @Deprecated(message = "use dependencies()")
    fun getDependencyClasses(): MutableList<Class<out DependencyTask>> {
        return ArrayList()
    }

    fun addDependency2(task: DependencyTask)
    fun addBarrierTask(task: BarrierTask)
    fun getBarrierTasks(): MutableList<BarrierTask> {
        return ArrayList()
    }
    // 依赖
    fun dependencies(): MutableList<DependencyTask>{
        return ArrayList()
    }
}
