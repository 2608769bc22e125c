package app.perf.monitor

/**
 * Settings of one performance monitor [M]; each config type comes with a [Builder] that makes
 * it.
 */
abstract class MonitorConfig<M> {

    interface Builder<C : MonitorConfig<*>> {
        fun build(): C
    }
}
