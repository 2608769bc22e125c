package app.startup4

import app.init.ZendeTecInitializer
import com.kuaishou.merchant.core.App
import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask

/**
 * Sets up the in-page token detection (clipboard and album tokens shown as dialogs on the current
 * page). It runs on the main thread after ShowInitTask and before the first barrier, so the
 * detector is ready when the application registers its foreground observer.
 */
object PageInitTask : BaseStartupTask() {

    override fun l() {
        ZendeTecInitializer.initZendeTec(App.requireInstance().application!!)
    }

    override fun isMainThreadOnly(): Boolean = true

    override fun barrierTasks(): List<BarrierTask> = listOf(app.barrier.FirstBarrierTask.INSTANCE)

    override fun dependencies(): List<DependencyTask> = listOf(ShowInitTask.INSTANCE)
}
