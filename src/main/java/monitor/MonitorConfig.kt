package monitor

import com.kwai.performance.monitor.base.Monitor

/**
 * Settings of the monitor [M]; [MonitorManager][com.kwai.performance.monitor.base.MonitorManager]
 * finds the monitor from this type argument.
 */
abstract class MonitorConfig<M : Monitor<*>> {

    interface Builder<C : MonitorConfig<*>> {
        fun build(): C
    }
}
