/*
 * Plugin contract for reporting an error with a type, message, params and one extra object.
 */
package app.account

interface ErrorReportBridge : BasePlugin {

    fun reportWithExtra(
        type: String?,
        message: String?,
        params: MutableMap<String, Any?>?,
        extra: Any?
    )
}
