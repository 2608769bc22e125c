/*
 * Supplies the media types and header-safe file names used to build the multipart upload parts.
 */
package app.upload2

import android.text.TextUtils
import com.kuaishou.webkit.MimeTypeMap
import okhttp3.MediaType

object UploadMediaTypes {
    val textMediaType: MediaType?
        get() = TEXT_MEDIA_TYPE

    fun sanitizeHeader(headInfo: String): String {
        val fileNameLength = if (TextUtils.isEmpty(headInfo)) 0 else headInfo.length
        val stringBuilder = StringBuilder()
        for (i in 0 until fileNameLength) {
            val fileChar = headInfo[i]
            if (fileChar.code > 0x1F && fileChar.code < 0x7F) {
                stringBuilder.append(fileChar)
            } else {
                stringBuilder.append(String.format("\\u%04x", fileChar.code))
            }
        }
        return stringBuilder.toString()
    }

    fun mediaTypeFor(fileExtend: String?): MediaType? {
        val fileExtendString = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtend)
        val resolved = if (TextUtils.isEmpty(fileExtendString)) null else MediaType.parse(fileExtendString)
        // An extension with no known MIME type, such as an empty string, falls back to
        // multipart/form-data.
        return resolved ?: MULTIPART_MEDIA_TYPE
    }

    private val TEXT_MEDIA_TYPE: MediaType? = MediaType.parse("text/plain")
    private val MULTIPART_MEDIA_TYPE: MediaType? = MediaType.parse("multipart/form-data")
}
