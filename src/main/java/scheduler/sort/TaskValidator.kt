package scheduler.sort

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask

/**
 * Each validator receives the full task list and rejects it by throwing, since validate returns
 * nothing.
 */
internal interface TaskValidator {

    fun validate(tasks: List<DependencyTask>)
}
