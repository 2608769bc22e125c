// Stand-in for the white-screen detector SDK's reading of the app's dependency hook as its init params (the SDK version whose detectors take the hook directly).
package solnetec.api

import android.view.View
import api.DetectStrategy
import api.DeviceLimits
import api.InitParams
import api.TimeLimiter
import api.WsdLogger
import solnetec.report.WsdReporter

class DependencyInitParams(private val dependencies: SolneTecDependencies) : InitParams {
    /** Work of any level may run unless the hook's thermal guard is on and refuses it; the hook names no disk check. */
    override val deviceLimits: DeviceLimits = object : DeviceLimits {
        override fun canUseDevice(level: Int): Boolean {
            val guard = dependencies.getThermalPolicy()
            return !guard.isEnabled() || guard.isAllowed(level)
        }

        override fun isLowDiskMode(): Boolean = false
    }

    /** Plain and info lines go to the hook's logger as info, error lines as errors. */
    override val logger: WsdLogger = object : WsdLogger {
        private val target = dependencies.getLogger()

        override fun log(msg: String) = target.i(null, msg, null)

        override fun logInfo(msg: String) = target.i(null, msg, null)

        override fun logError(msg: String, throwable: Throwable?) = target.e(null, msg, throwable)
    }

    override val reporter: WsdReporter = dependencies.getReporter()

    override val detectStrategy: DetectStrategy = NoEngineDetectStrategy()

    /** A detection is limited while less than the framework's minTimespan (ms) has passed since the last one. */
    override val timeLimiter: TimeLimiter = object : TimeLimiter {
        override fun isLimited(lastDetectTime: Long, t1t3Provider: api.T1T3Provider, config: solnetec.DetectConfig): Boolean {
            val minSpan = config.frameworkConfig?.minTimespan ?: 0
            return System.currentTimeMillis() - lastDetectTime < minSpan
        }
    }

    /** The hook sets no limit on a view-tree scan. */
    override val timeLimiterValue: Long = Long.MAX_VALUE

    override val viewFlag: Int = View.VISIBLE

    override fun isTaskPending(): Boolean = false
}
