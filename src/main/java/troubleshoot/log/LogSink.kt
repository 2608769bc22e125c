/*
 * Lets a host receive the SDK's error and info reports, each with a category, tag, message and
 * parameters; any of these may be null.
 */
package troubleshoot.log

interface LogSink {
    /**
     * 如果SDK出现异常情况，通过此方法上报。
     */
    fun logError(category: String?, tag: String?, message: String?, error: Throwable?, params: Map<String, Any?>?)

    fun logInfo(category: String?, tag: String?, message: String?, params: Map<String, Any?>?)
}
