// Stand-in for the APM SDK's app-exit monitor: keeps the process state the app reports; exit reasons are not read or uploaded here.
package com.kwai.performance.stability.app.exit.monitor

import appexit.AppExitUploadConfig
import com.kwai.performance.monitor.base.Monitor

object AppExitMonitor : Monitor<AppExitUploadConfig>() {

    @Volatile
    var processStateEnabled = false
        private set

    /** Name of the activity in front when the process ends, as last reported; null for none. */
    @Volatile
    var processState: String? = null
        private set

    fun setProcessState(enable: Boolean, state: String?) {
        processStateEnabled = enable
        processState = state
    }
}
