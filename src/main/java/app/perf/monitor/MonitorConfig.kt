package app.perf.monitor

/**
 * Settings of one performance monitor [M], as [monitor.MonitorConfig] is; each config type comes
 * with a [Builder] that makes it.
 */
abstract class MonitorConfig<M> : monitor.MonitorConfig<M>() {

    interface Builder<C : MonitorConfig<*>> : monitor.MonitorConfig.Builder<C>
}
