// Stand-in for the KOP runtime manager: hands out the work scheduler; switches read their defaults (no remote config).
package com.kwai.kop.pecan

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

/** Entry point of the KOP runtime: its thread schedulers and its remote switches. */
class KskManager private constructor() {

    /** Schedulers the runtime runs its work on. */
    class SchedulerProvider {
        fun getWorkScheduler(): Scheduler = Schedulers.io()
    }

    /** Switch values; without the remote config service every switch reads its default. */
    class SwitchConfig {
        private val values = ConcurrentHashMap<String, Any>()

        fun getBool(key: String, default: Boolean): Boolean = values[key] as? Boolean ?: default
    }

    private val switchConfig = SwitchConfig()

    fun switchConfig(): SwitchConfig = switchConfig

    companion object {
        private val INSTANCE = KskManager()
        private val schedulerProvider = SchedulerProvider()

        @JvmStatic
        fun instance(): KskManager = INSTANCE

        @JvmStatic
        fun getSchedulerProvider(): SchedulerProvider = schedulerProvider
    }
}
