/*
 * Builds string maps from an OkHttp Request: URL query parameters, Cookie header pairs,
 * url-encoded form bodies and the non-file parts of multipart bodies. The content-type helpers at
 * the end gate form parsing. getFormBodyMap reads a FormBody directly and otherwise falls back to
 * decoding the raw body bytes through decodeComponent and writeDecoded. Each call builds a new
 * map, and no state is shared between calls.
 */
package app.http

import java.io.IOException
import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.internal.Util
import okio.Buffer

object HttpRequestUtils {
    private const val NAME_ATTR_PREFIX = "name=\""

    /**
     * A name with no value, as in ?a&b=1, maps to an empty string.
     */
    fun getQueryMap(request: Request): Map<String, String> {
        return mutableMapOf<String, String>().also { queryMap ->
            request.url().queryParameterNames().forEach { queryParameterName ->
                queryMap[queryParameterName] = request.url().queryParameter(queryParameterName) ?: ""
            }
        }
    }

    fun getCookieMap(request: Request): Map<String, String> {
        return mutableMapOf<String, String>().also { queryMap ->
            val cookies = request.header("Cookie")
            // Keys are trimmed but values are not, so "a=1; b=x=y" gives a to 1 and b to x=y. A
            // later duplicate key replaces an earlier one, and a trailing ';' adds an empty key.
            cookies?.split(";")?.forEach { cookie ->
                // 只按第一个 = 拆分, value 保持原样
                val cookieKV = cookie.split("=", limit = 2)
                val key = cookieKV.firstOrNull()?.trim()
                if (key != null) {
                    queryMap[key] = cookieKV.getOrNull(1) ?: ""
                }
            }
        }
    }

    fun getFormBodyMap(request: Request): Map<String, String> {
        if (!isFormBody(request)) {
            return emptyMap<String, String>()
        }
        val body = request.body()
        // FormBody values come back already decoded, and for a repeated name the first value is
        // kept.
        if (body is FormBody) {
            return mutableMapOf<String, String>().also { queryMap ->
                for (index in 0 until body.size()) {
                    if (!queryMap.containsKey(body.name(index))) {
                        queryMap[body.name(index)] = body.value(index)
                    }
                }
            }
        }
        return getRawBodyMap(request)
    }

    private fun getRawBodyMap(request: Request): Map<String, String> {
        val buffer = Buffer()
        return try {
            val oricontentBody = request.body() ?: return emptyMap<String, String>()
            oricontentBody.writeTo(buffer)
            val formBodyRecord = buffer.readUtf8()

            mutableMapOf<String, String>().also { body ->
                formBodyRecord.split("&").forEach {
                    val keyVal = it.split("=")
                    // Only pieces with exactly one '=' are kept, so "a" and "a=b=c" are dropped,
                    // while "a=" maps a to an empty string. The first occurrence of a key wins.
                    if (!keyVal.isNullOrEmpty() && keyVal.size == 2){
                        val key = keyVal.get(0)
                        val value = keyVal.get(1)

                        val _key = decodeComponent(key, key.length)
                        val _value = decodeComponent(value, value.length)

                        if (!body.containsKey(_key)) {
                            body[_key] = _value
                        }
                    }
                }
            }
        } catch (e: IOException) {
            // A failure while writing the body yields an empty map rather than a partial one.
            emptyMap<String, String>()
        } finally {
            buffer.close()
        }
    }

    /**
     * 解码 [s] 的前 [limit] 个字符, 处理 %XX 编码并将 '+' 转为空格
     */
    private fun decodeComponent(s: String, limit: Int): String {
        // If no '%' or '+' occurs, the text is returned as is. Otherwise the prefix is copied
        // verbatim and the rest is decoded, so "a+b%41" becomes "a bA".
        for (i in 0 until limit) {
            val c = s[i]
            if (c == '%' || c == '+') {
                return Buffer().run {
                    this.writeUtf8(s, 0, i)
                    this.writeDecoded(s, i, limit)
                    this.readUtf8()
                }
            }
        }
        return s.substring(0, limit)
    }

    private fun Buffer.writeDecoded(encoded: String, pos: Int, limit: Int) {
        var codePoint: Int
        var i = pos
        while (i < limit) {
            codePoint = encoded.codePointAt(i)
            // An escape needs two characters after '%' within limit. A trailing "%4" or a non-hex
            // pair such as "%zz" leaves the '%' written literally.
            if (codePoint == '%'.code && i + 2 < limit) {
                val d1 = Util.decodeHexDigit(encoded[i + 1])
                val d2 = Util.decodeHexDigit(encoded[i + 2])
                if (d1 != -1 && d2 != -1) {
                    // The value is written as a raw byte, so a sequence such as %C3%A9 becomes one
                    // character when the buffer is read as UTF-8.
                    this.writeByte((d1 shl 4) + d2)
                    i += 2 + Character.charCount(codePoint)
                    continue
                } else {
                    this.writeUtf8CodePoint(codePoint)
                }
            } else if (codePoint == '+'.code) {
                this.writeByte(' '.code)
            } else {
                this.writeUtf8CodePoint(codePoint)
            }
            i += Character.charCount(codePoint)
        }
    }

    fun getMultipartBodyFormMap(
        request: Request,
        multipartFileIdentifier: (body: RequestBody) -> Boolean,
    ): Map<String, String> {
        val multipartBody = request.body() as? MultipartBody ?: return emptyMap()
        // Through toMap, a later part with the same key replaces an earlier one.
        return multipartBody.parts().mapNotNull { part ->
            val headers = part.headers()
            val partHeader = part.body()
            when {
                // Parts the callback flags are skipped, as are parts without headers.
                multipartFileIdentifier(partHeader) -> null
                headers == null -> null
                else -> {
                    // Only the value of the part's first header is used as the disposition line.
                    val contentDisposition = (headers.get(
                        headers.name(
                            0
                        )
                    )).takeIf { !it.isNullOrEmpty() } ?: return@mapNotNull null
                    val buffer = Buffer()
                    // For form-data; name="title" the key is title. Any exception while slicing or
                    // reading drops that part instead of failing the whole map.
                    try {
                        // 截取 name=\" 之后到末尾字符之前的内容作为 key
                        val key = contentDisposition.substring(
                            contentDisposition.indexOf(NAME_ATTR_PREFIX) + NAME_ATTR_PREFIX.length,
                            contentDisposition.length - 1
                        )
                        part.body().writeTo(buffer)
                        key to buffer.readUtf8()
                    } catch (exception: Exception) {
                        null
                    } finally {
                        buffer.close()
                    }
                }
            }
        }.toMap()
    }


    fun getContentType(request: Request): String? {
        return request.body()?.contentType()?.toString()
    }

    fun isFormBody(request: Request): Boolean {
        // Matching is by substring, so a value such as "application/x-www-form-urlencoded;
        // charset=UTF-8" still matches, and a missing body or content type gives false.
        return getContentType(request)?.contains("application/x-www-form-urlencoded") ?: false
    }

    fun isJsonBody(request: Request): Boolean {
        return getContentType(request)?.contains("application/json") ?: false
    }

    fun isStreamBody(request: Request): Boolean {
        return getContentType(request)?.contains("application/octet-stream") ?: false
    }

}
