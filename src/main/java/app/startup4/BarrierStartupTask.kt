/*
 * Startup task that runs YodaInitializer.init on the application. It declares five dependencies:
 * LiveInitTask, ShowInitTask, LogInitTask2, GuardedInitTask and AppMonitorTask. Its c() override
 * returns a list holding only FirstBarrierTask.
 */
package app.startup4

import app.webview5.YodaInitializer
import barrier.FirstBarrierTask
import com.kuaishou.merchant.core.App
import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask

object BarrierStartupTask : BaseStartupTask() {

    override fun l() {
        // The !! throws if App has no application yet, so this body relies on running after the
        // application is set.
        val application = App.requireInstance().application!!
        YodaInitializer.init(application)
    }

    override fun dependencies(): List<DependencyTask> {
        return ArrayList<DependencyTask>().apply {
            add(LiveInitTask)
            add(ShowInitTask.INSTANCE)
            add(LogInitTask2.INSTANCE)
            add(GuardedInitTask.INSTANCE)
            add(AppMonitorTask.INSTANCE)
        }
    }

    override fun c(): List<BarrierTask> {
        return ArrayList<BarrierTask>().apply {
            add(FirstBarrierTask)
        }
    }
}
