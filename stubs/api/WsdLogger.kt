// Stand-in for the white-screen detector SDK's logger: where a detector writes its plain, info and error lines.
package api

interface WsdLogger {
    fun log(msg: String)

    fun logInfo(msg: String)

    fun logError(msg: String, throwable: Throwable? = null)
}
