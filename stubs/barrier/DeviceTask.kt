// Stand-in for the device startup barrier object.
package barrier

import com.kwai.performance.fluency.startup.scheduler.task.base.BarrierTask

/**
 * The built-in device barrier of the startup scheduler. It also remembers when the whole startup
 * has finished.
 */
object DeviceTask : BarrierTask() {

    @Volatile
    @JvmStatic
    var startupFinished: Boolean = false
        private set

    @JvmStatic
    fun onStartupFinished() {
        startupFinished = true
    }
}
