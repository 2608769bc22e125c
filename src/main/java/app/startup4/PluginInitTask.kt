/*
 * Startup task that fetches service 6648764 from ServiceRegistry and initialises it as a
 * PageLauncher with the application. It runs after the same four tasks MonitorInitTask depends on.
 */
package app.startup4

import app.account.PageLauncher
import app.service2.ServiceRegistry
import com.kuaishou.merchant.core.App
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask

object PluginInitTask : BaseStartupTask() {

    override fun l() {
        (ServiceRegistry.getService(6648764) as PageLauncher).init(
            App.requireInstance().application!!
        )
    }

    override fun q(): Boolean = true

    override fun dependencies(): List<DependencyTask> {
        return ArrayList<DependencyTask>().apply {
            add(LiveInitTask)
            add(ShowInitTask.INSTANCE)
            add(LogInitTask2.INSTANCE)
            add(GuardedInitTask.INSTANCE)
        }
    }
}
