package resource

import android.net.Uri
import java.io.File

/**
 * A resource request of a web page: its url and request headers.
 */
class Request(val uri: Uri?, val requestHeaders: Map<String, String>? = null) {

  /**
   * The Content-Range value answering this request's "Range: bytes=start-end" header for [file]
   * ("bytes start-end/length"); null when the request asks for no range or the range does not
   * fit the file. An open end means the rest of the file.
   */
  fun getContentRange(file: File): String? {
    val range = requestHeaders?.entries?.firstOrNull { it.key.equals("Range", true) }?.value
        ?: return null
    val match = Regex("""^\s*bytes\s*=\s*(\d*)\s*-\s*(\d*)\s*$""").find(range) ?: return null
    val length = file.length()
    if (length <= 0L) return null
    val startText = match.groupValues[1]
    val endText = match.groupValues[2]
    val start: Long
    val end: Long
    if (startText.isEmpty()) {
      // "bytes=-n": the last n bytes.
      val suffix = endText.toLongOrNull() ?: return null
      if (suffix <= 0L) return null
      start = maxOf(0L, length - suffix)
      end = length - 1
    } else {
      start = startText.toLongOrNull() ?: return null
      end = if (endText.isEmpty()) length - 1 else minOf(endText.toLongOrNull() ?: return null, length - 1)
    }
    if (start >= length || start > end) return null
    return "bytes $start-$end/$length"
  }
}
