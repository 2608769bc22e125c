// Stand-in for Uri query helper: query parameters of possibly null or opaque URIs.
package gl1

import android.net.Uri

/** Query-parameter access on a Uri that tolerates null and opaque URIs. */
object UriQueryUtils {
    @JvmStatic
    fun toUri(value: String?): Uri = Uri.parse(value ?: "")

    @JvmStatic
    fun getQueryParameterNames(uri: Uri?): Set<String> {
        if (uri == null || uri.isOpaque) return emptySet()
        return try {
            uri.queryParameterNames
        } catch (e: RuntimeException) {
            emptySet()
        }
    }

    @JvmStatic
    fun getQueryParameter(uri: Uri?, name: String?): String? {
        if (uri == null || name == null || uri.isOpaque) return null
        return try {
            uri.getQueryParameter(name)
        } catch (e: RuntimeException) {
            null
        }
    }
}
