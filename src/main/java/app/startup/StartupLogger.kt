/*
 * Buffers timestamped, process-tagged startup lines in memory until drained; after a drain,
 * logging stays off unless enabled is set again.
 */
package app.startup

import app.perf.monitor.MonitorUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StartupLogger {
    var enabled = true
    private val logs = mutableListOf<String>()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    fun log(tag:String, message:String) {
        if (!enabled) return
        // Each entry is the timestamp, a slash, the process name, then "TAG/tag: message".
        val msg = "${dateFormat.format(Date(System.currentTimeMillis()))}/${MonitorUtils.getProcessName()} TAG/$tag: $message"
        logs.add(msg)
    }

    // Stops further logging and hands back everything collected so far.
    fun drainLogs() : List<String> {
        enabled = false
        // Copies before clearing, so the returned list is unaffected by the clear.
        val ret = logs.toList()
        logs.clear()
        return ret
    }
}
