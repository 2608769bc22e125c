package monitor

/**
 * Settings of the monitor [M]; [MonitorManager][com.kwai.performance.monitor.base.MonitorManager]
 * finds the monitor from this type argument.
 */
abstract class MonitorConfig<M> {

    interface Builder<C : MonitorConfig<*>> {
        fun build(): C
    }
}
