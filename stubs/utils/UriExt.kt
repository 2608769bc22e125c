// Uri extension library (outside code): query readers that never throw.
@file:JvmName("UriExt")

package utils

import android.net.Uri

/** The query parameter, or "" when it is missing or the uri has no query part. */
fun Uri.getQueryParameterSafe(key: String): String =
    try {
        getQueryParameter(key).orEmpty()
    } catch (e: UnsupportedOperationException) {
        ""
    }

/** A comma-separated query parameter as a list of its non-empty items; null when it is missing. */
fun Uri.getQueryParameterList(key: String): List<String>? {
    val value = try {
        getQueryParameter(key)
    } catch (e: UnsupportedOperationException) {
        null
    } ?: return null
    return value.split(',').map { it.trim() }.filter { it.isNotEmpty() }
}
