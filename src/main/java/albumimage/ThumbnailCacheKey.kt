package albumimage

import android.net.Uri
import com.facebook.cache.common.CacheKey

/**
 * Cache key of a video thumbnail: the media store thumbnail id and the file's modify time, so a
 * changed video gets a new thumbnail instead of the cached one.
 */
open class ThumbnailCacheKey(val thumbnailId: Long, val modify: Long) : CacheKey {

    override fun containsUri(uri: Uri): Boolean = uri.toString() == uriString

    override fun getUriString(): String = "thumbnail://$thumbnailId?modify=$modify"

    override fun isResourceIdForDebugging(): Boolean = false

    override fun equals(other: Any?): Boolean =
        other is ThumbnailCacheKey && other.thumbnailId == thumbnailId && other.modify == modify

    override fun hashCode(): Int = 31 * thumbnailId.hashCode() + modify.hashCode()

    override fun toString(): String = uriString
}
