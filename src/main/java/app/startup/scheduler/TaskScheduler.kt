/*
 * Lets each scheduler accept startup dependency tasks through one schedule call.
 */
package app.startup.scheduler

import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask

interface TaskScheduler {

    fun schedule(task: DependencyTask)
}
