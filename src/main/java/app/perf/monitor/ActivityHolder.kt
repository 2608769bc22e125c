package app.perf.monitor

import java.io.File

/**
 * Uploads a file the monitors produced (crash logs, dumps) with its parameters; [T] is what the
 * upload returns (for example an Observable of the outcome).
 */
interface ActivityHolder<T> {
    fun upload(params: MutableMap<String, Any>, file: File): T
}
