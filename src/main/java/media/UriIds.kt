package media

import android.content.ContentUris
import android.net.Uri

/** The media row id at the end of a content uri, or -1 when the last segment is not a number. */
fun Uri.parseId(): Long = try {
    ContentUris.parseId(this)
} catch (e: RuntimeException) {
    -1L
}

/** The collection uri of a content item uri (its last path segment dropped). */
fun Uri.removeId(): Uri {
    val segments = pathSegments
    if (segments.isEmpty()) return this
    val builder = buildUpon().path(null)
    segments.dropLast(1).forEach { builder.appendPath(it) }
    return builder.build()
}
