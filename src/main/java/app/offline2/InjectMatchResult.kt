/*
 * Holds the result of one URL match for injection: every URL that matched, the URLs to inject now,
 * and optional payload bytes, MIME type, headers and code-cache data with its error message and
 * tag.
 */
package app.offline2

import java.util.Arrays

data class InjectMatchResult(
  // 本次匹配到的所有 URL
  val prepareInjectUrls: Set<String>,
  // 本次准备注入的 URL
  val needInjectUrls: Array<String>,
  // 注入内容
  val datas: ByteArray? = null,
  // 注入的 MIME
  val mimeType: String? = null,
  // 注入的 Headers
  val responseHeaders: Map<String, String>? = null,
  // 注入的代码缓存内容
  val codeCacheDatas: ByteArray? = null,
  // 注入的代码缓存的错误信息
  val codeCacheErrorMsg: String? = null,
  // 注入的代码缓存的 tag
  val codeCacheLastTag: String? = null,
) {

  /**
   * The output is labelled MatchedResult and lists every byte of datas and codeCacheDatas, so its
   * length grows with the payload size.
   */
  override fun toString(): String {
    return "MatchedResult(prepareInjectUrls=" + prepareInjectUrls + ", needInjectUrls=" + Arrays.toString(needInjectUrls) +
      ", datas=" + Arrays.toString(datas) + ", mimeType=" + mimeType + ", responseHeaders=" + responseHeaders +
      ", codeCacheDatas=" + Arrays.toString(codeCacheDatas) + ", codeCacheErrorMsg=" + codeCacheErrorMsg +
      ", codeCacheLastTag=" + codeCacheLastTag + ")"
  }
}
