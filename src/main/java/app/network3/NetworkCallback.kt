/*
 * Callback interface for reporting finished network requests and resolving request URLs.
 */
package app.network3

interface NetworkCallback {
    fun onRequestFinished(
        url: String?,
        method: String,
        success: Boolean,
        message: String?,
        code: Int,
        costMs: Int,
        error: Exception?
    )

    /**
     * Builds a request URL from a host and a path, and may return null.
     */
    fun resolveUrl(mainHost: String?, path: String?): String?
}
