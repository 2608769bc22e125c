// Stand-in for the APM SDK's jank (main-thread block) monitor: keeps its settings and the open section; no stack sampling or reporting here.
package com.kwai.performance.fluency.block.monitor

import android.os.SystemClock
import com.kwai.performance.monitor.base.Monitor

object BlockMonitor : Monitor<BlockMonitorConfig>() {

    /** Uptime (ms) at which the current watched section began, 0 when none is open. */
    @Volatile
    var sectionStart = 0L
        private set

    /** Begins a watched section; only marks its start, as nothing is sampled. */
    fun startSection() {
        sectionStart = SystemClock.uptimeMillis()
    }
}
