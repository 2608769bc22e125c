// Push SDK logging (outside code): the internal event logger (token, register and IPC errors and notes).
package fd0

class DimenRes2(commonParams: Map<String, String>) : PushEventLogger(commonParams, "internal") {

    fun report(tag: String, message: String, throwable: Throwable?, vararg params: Pair<String, String>) =
        log(tag, message, throwable, params.toMap())

    fun reportErrorEvent(tag: String, message: String, throwable: Throwable?, vararg params: Pair<String, String>) =
        report(tag, message, throwable, *params)

    fun reportException(tag: String, message: String, throwable: Throwable?, vararg params: Pair<String, String>) =
        report(tag, message, throwable, *params)

    /** Short form of [reportErrorEvent]. */
    fun g(tag: String, message: String, throwable: Throwable?, vararg params: Pair<String, String>) =
        report(tag, message, throwable, *params)

    /** An informational note without an error. */
    fun i(tag: String, message: String, vararg params: Pair<String, String>) =
        report(tag, message, null, *params)
}
