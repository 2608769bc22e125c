// Stand-in for the first startup barrier object.
package barrier

import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask

/**
 * The first startup barrier. The application runs it at the end of onCreate, so onCreate returns
 * only after every task that names this barrier has finished.
 */
object FirstBarrierTask : BarrierTask() {

    @JvmField
    val instance: FirstBarrierTask = this
}
