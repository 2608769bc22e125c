package app.recovery

import android.util.Base64
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * Base64 encoding helper.
 *
 * Wraps [Base64.encodeToString] with the [Base64.URL_SAFE] and [Base64.NO_WRAP] flags.
 */
object Base64Helper {

  /**
   * Encodes a string to a Base64 url-safe (no wrap) string.
   *
   * @param content The plain-text string to encode.
   * @return Base64-encoded representation of the input string.
   */
  @JvmStatic
  fun encodeBase64(content: String): String {
    // A result other than the PatchProxyResult sentinel replaces the body below.
    val o = PatchProxy.applyOneRefs(content, null, Base64Helper::class.java, "1")
    if (o != PatchProxyResult::class.java) return o as String
    // Kotlin's toByteArray encodes UTF-8. URL_SAFE uses - and _ for + and /, NO_WRAP drops line
    // breaks, and = padding is kept.
    return Base64.encodeToString(content.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
  }
}
