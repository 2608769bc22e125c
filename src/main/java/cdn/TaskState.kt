package cdn

/**
 * How a CDN request ended when it failed: the HTTP status code, or the exception it threw, and
 * whether trying another host may help. A code-only state may be retried for server errors (5xx).
 */
class TaskState(
    val code: Int = 0,
    val exception: Exception? = null,
    shouldRetry: Boolean? = null,
) {
    constructor(exception: Exception, shouldRetry: Boolean = true) : this(0, exception, shouldRetry)

    val shouldRetry: Boolean = shouldRetry ?: (code >= 500 || (code == 0 && exception != null))

    override fun toString(): String = "TaskState(code=$code, exception=$exception, shouldRetry=$shouldRetry)"
}
