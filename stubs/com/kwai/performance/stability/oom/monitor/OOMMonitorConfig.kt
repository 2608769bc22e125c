// Stand-in for the APM SDK's OOM monitor settings: where a heap dump would be handed.
package com.kwai.performance.stability.oom.monitor

import app.monitor.oom.HprofHandler
import monitor.MonitorConfig

class OOMMonitorConfig(@JvmField val hprofHandler: HprofHandler?) : MonitorConfig<OOMMonitor>() {

    class Builder : MonitorConfig.Builder<OOMMonitorConfig> {
        private var hprofHandler: HprofHandler? = null

        fun setHprofHandler(handler: HprofHandler) = apply { hprofHandler = handler }

        override fun build() = OOMMonitorConfig(hprofHandler)
    }
}
