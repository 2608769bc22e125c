package logging

/** Log lines of the page engine that name the page they are about. */
object LogMessages {
    /** [message] prefixed with the page it happened on ([pageInfo]); without a page, the message alone. */
    @JvmStatic
    fun withPageInfo(pageInfo: Any?, message: String): String =
        if (pageInfo == null) message else "[$pageInfo] $message"
}
