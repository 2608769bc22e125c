/*
 * Startup task that runs AlbumInitializer.initAlbum on the application after LiveInitTask,
 * ShowInitTask, LogInitTask2 and GuardedInitTask. The !! throws if App has no application yet.
 */
package app.startup4

import albumimage.AlbumInitializer
import com.kuaishou.merchant.core.App
import com.kwai.performance.fluency.startup.scheduler.task.base.DependencyTask

object MonitorInitTask : BaseStartupTask() {

    override fun l() {
        val application = App.requireInstance().application!!
        AlbumInitializer.initAlbum(application)
    }

    override fun dependencies(): List<DependencyTask> {
        return ArrayList<DependencyTask>().apply {
            add(LiveInitTask)
            add(ShowInitTask.INSTANCE)
            add(LogInitTask2.INSTANCE)
            add(GuardedInitTask.INSTANCE)
        }
    }
}
