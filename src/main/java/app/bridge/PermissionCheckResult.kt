package app.bridge

/**
 * Answer of a [BridgeResolver]: whether a bridge call may run, and if not, the code and message
 * that the caller reports back to the page.
 */
data class PermissionCheckResult @JvmOverloads constructor(
    val isAllowed: Boolean,
    val code: Int = 0,
    val message: String? = null
)
