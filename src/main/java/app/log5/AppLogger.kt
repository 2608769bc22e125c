package app.log5

/**
 * Forwards log calls to the installed [LogSink], if any.
 */
object AppLogger {
    /**
     * While this is null, every call is dropped without output.
     */
    private var logger: LogSink? = null

    fun setLogger(logger: LogSink?) {
        this.logger = logger
    }

    fun logDebug(message: String?) {
        logger?.debug(message)
    }

    fun logError(tag: String?, ex: Throwable) {
        logger?.error(tag, ex)
    }

    fun logException(ex: Throwable) {
        // Same as logError with no tag.
        logError(null, ex)
    }
}
