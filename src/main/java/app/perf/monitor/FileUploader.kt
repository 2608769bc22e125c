package app.perf.monitor

import java.io.File

/**
 * Uploads a file collected by a monitor (a dump or a log), with request parameters; R is how the
 * result is delivered, e.g. an Observable of success.
 */
interface FileUploader<R> {
    fun upload(params: MutableMap<String, Any>, file: File): R
}
