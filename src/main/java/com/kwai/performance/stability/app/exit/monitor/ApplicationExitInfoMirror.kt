package com.kwai.performance.stability.app.exit.monitor

import android.app.ApplicationExitInfo
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * A copy of one [ApplicationExitInfo] record (why and when a process of the app ended) that can be
 * kept and reported after the system record is gone.
 */
data class ApplicationExitInfoMirror(
    val pid: Int,
    val processName: String?,
    val reason: Int,
    val subReason: Int = 0,
    val status: Int,
    val importance: Int,
    val pss: Long,
    val rss: Long,
    val timestamp: Long,
    val description: String?,
) {
    companion object {
        @JvmStatic
        @RequiresApi(Build.VERSION_CODES.R)
        fun from(info: ApplicationExitInfo): ApplicationExitInfoMirror = ApplicationExitInfoMirror(
            pid = info.pid,
            processName = info.processName,
            reason = info.reason,
            status = info.status,
            importance = info.importance,
            pss = info.pss,
            rss = info.rss,
            timestamp = info.timestamp,
            description = info.description,
        )
    }
}
