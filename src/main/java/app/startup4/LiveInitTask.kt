/*
 * Startup task that runs VelvaraInitializer.init on the application. It depends only on
 * LogInitTask, and the other tasks in this package list it as their first dependency.
 */
package app.startup4

import app.VelvaraInitializer
import com.kuaishou.merchant.core.App
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask

object LiveInitTask : BaseStartupTask() {

    override fun l() {
        val application = App.requireInstance().application!!
        VelvaraInitializer.init(application)
    }

    override fun dependencies(): List<DependencyTask> {
        return ArrayList<DependencyTask>().apply {
            add(LogInitTask.INSTANCE)
        }
    }

    override fun q(): Boolean = true
}
