/*
 * Logs the event as TAG_event, then opens and at once closes a trace section under that name,
 * capped at 127 characters, marking a point in a system trace.
 */
package app.activity4

import androidx.core.os.TraceCompat
import app.perf.monitor.Logger2

/**
 * Timely Tracer
 * 打印一条日志，并以同名事件写入一个空的 Trace 区段
 */
object TimelyTracer {
    private const val TAG = "TimelyTrace"
    private const val MAX_SECTION_LENGTH = 127

    fun trace(event: String) {
        var logName = "${TAG}_$event"
        Logger2.debug(TAG, logName)
        // 区段名最多保留 MAX_SECTION_LENGTH 个字符
        logName = logName.substring(0, logName.length.coerceAtMost(MAX_SECTION_LENGTH))
        TraceCompat.beginSection(logName)
        TraceCompat.endSection()
    }
}
