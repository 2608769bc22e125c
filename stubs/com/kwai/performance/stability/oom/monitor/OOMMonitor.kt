// Stand-in for the APM SDK's OOM monitor: there is no heap analysis here, so the check loop only records that it was asked to start.
package com.kwai.performance.stability.oom.monitor

import android.os.SystemClock
import com.kwai.performance.monitor.base.Monitor

object OOMMonitor : Monitor<OOMMonitorConfig>() {

    /** Uptime (ms) at which the first check was due, 0 while the loop was never started. */
    @Volatile
    var loopStartAt = 0L
        private set

    @JvmStatic
    fun startLoop(delayMillis: Long = 0L) {
        loopStartAt = SystemClock.uptimeMillis() + delayMillis
    }
}
