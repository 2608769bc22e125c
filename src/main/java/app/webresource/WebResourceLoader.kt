/*
 * Loads a web resource over HTTP for a hybrid page and wraps the result as a HybridWebResponse.
 * handleResourceRequest picks the URL, optionally rebuilding it from scheme, host, path and query,
 * and fills a WebRequestContext. It runs that context synchronously through executeRequest, then
 * converts the OkHttp Response with buildResourceResponse, which reads media type and charset
 * through parseMediaTypeAndCharset. Failures along the way are logged and yield null. Every method
 * first asks PatchProxy and returns its value whenever that differs from
 * PatchProxyResult::class.java.
 */
package app.webresource

import android.net.Uri
import android.os.Build
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.Yoda
import app.checks.Checks
import app.offline2.HybridWebResponse
import app.offline2.RequestInfo
import app.logging.Logger2
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.util.Locale
import java.util.concurrent.TimeoutException

class WebResourceLoader() {

    /**
     * Initiate resource request with request info and params.
     * @return HybridWebResponse if response is valid otherwise return null.
     */
    fun handleResourceRequest(request: RequestInfo): HybridWebResponse? {
        val patchProxyResult = PatchProxy.applyOneRefs(request, this, WebResourceLoader::class.java, "2")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as HybridWebResponse?
        }
        Logger2.log("Start to handle web resource request " + request.url + ".")
        val requestContext: WebRequestContext = WebRequestContext()
        val resourceRequest = request.url
        // When cacheType passes Checks.isTrue, the URL is rebuilt, dropping port and fragment;
        // otherwise the Uri string is used as is. config is dereferenced only when url is
        // non-null, and a null config throws.
        var resourceRequestUrl: String? = if (resourceRequest != null) {
            if (Checks.isTrue(request.config!!.cacheType)) {
                buildResourceUrl(resourceRequest)
            } else {
                resourceRequest.toString()
            }
        } else {
            ""
        }
        // buildResourceUrl returns null for a rejected Uri; mapping that to empty lets the single
        // empty check below end the request.
        if (resourceRequestUrl == null) {
            resourceRequestUrl = ""
        }
        Logger2.log("resourceRequest url: $resourceRequestUrl")
        if (resourceRequestUrl!!.isEmpty()) {
            Logger2.i("The url of web resource request is null or empty.")
            return null
        }
        requestContext.url = resourceRequestUrl
        requestContext.method = request.method
        requestContext.headers = request.requestHeaders
        // Blocks the calling thread until the network call completes or fails; null covers an
        // unsupported method or content type as well as a thrown exception.
        val response = executeRequest(requestContext)
        if (response == null) {
            Logger2.i("Web resource request get null response -$resourceRequestUrl")
            return null
        }
        return buildResourceResponse(resourceRequestUrl, response)
    }

    /**
     * Build resource request url.
     */
    private fun buildResourceUrl(uri: Uri): String? {
        val patchProxyResult = PatchProxy.applyOneRefs(uri, this, WebResourceLoader::class.java, "3")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as String?
        }
        // Rejects only a Uri that is both relative and opaque; any absolute or hierarchical Uri
        // goes on.
        if (!uri.isAbsolute && !uri.isHierarchical) {
            Logger2.i("The url is invalid for web resource request $uri.")
            return null
        }
        val builder = StringBuilder()
        builder.append(uri.scheme).append("://").append(uri.host)
        builder.append(if (Checks.isTrue(uri.path?.startsWith("/"))) uri.path else "/" + uri.path)
        // An empty query adds nothing, so no dangling question mark is produced.
        builder.append(if (uri.query == null || uri.query!!.isEmpty()) "" else "?" + uri.query)
        return builder.toString()
    }

    /**
     * Execute request with request context.
     * @return response if response is valid.
     */
    fun executeRequest(requestContext: WebRequestContext): Response? {
        val patchProxyResult = PatchProxy.applyOneRefs(requestContext, this, WebResourceLoader::class.java, "4")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Response?
        }
        val resourceUrl = requestContext.url
        // A null url throws here; only an empty one is logged and returns null.
        if (resourceUrl!!.isEmpty()) {
            Logger2.log("Web request invalid url - $resourceUrl")
            return null
        }
        Logger2.i("Start to web request $resourceUrl")
        val requestBuilder: Request.Builder = Request.Builder().url(resourceUrl)
            .headers(okhttp3.Headers.of(requestContext.headers))
        var requestWithBody: Request.Builder? = null
        // Method names are matched in lowercase with a fixed locale, so POST and Post both reach
        // the post branch; anything other than get or post leaves the builder null.
        val lowerCaseMethod = requestContext.method!!.lowercase(Locale.US)
        when (lowerCaseMethod) {
            "get" -> requestWithBody = requestBuilder.get()
            "post" -> when (requestContext.contentType) {
                "application/json" -> requestWithBody = requestBuilder.post(
                    RequestBody.create(MediaType.parse("application/json"), requestContext.body)
                )
                "application/x-www-form-urlencoded" -> requestWithBody = requestBuilder.post(
                    RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), requestContext.body)
                )
                else -> Logger2.i("Web request $resourceUrl unknown body content type")
            }

            else -> Logger2.i("Web request $resourceUrl unknown request method")
        }
        if (requestWithBody == null) {
            return null
        }
        Logger2.log("Start to web request $resourceUrl.")
        var response: Response? = null
        // Exceptions are only logged, by kind, and response stays null, so callers see a failure
        // the same way as an unsupported request.
        try {
            val okHttpClient = Yoda.get().yodaApi.g().b()
            response = okHttpClient.newCall(requestWithBody.build()).execute()
        } catch (e: Exception) {
            if (e is HttpException) {
                Logger2.i("Web request $resourceUrl get http exception - " + e.code() + ".")
            } else if (e is TimeoutException) {
                Logger2.i("Web request $resourceUrl timeout.")
            } else {
                Logger2.e("Web request $resourceUrl fail.", e)
            }
        }
        return response
    }

    /**
     * Build HybridWebResponse.
     */
    private fun buildResourceResponse(targetUrl: String?, response: Response): HybridWebResponse? {
        val patchProxyResult = PatchProxy.applyTwoRefs(targetUrl, response, this, WebResourceLoader::class.java, "5")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as HybridWebResponse?
        }
        val body = response.body()
        if (body == null) {
            Logger2.i("The web request $targetUrl get null response body.")
            return null
        }
        val contentTypeAndCharset: Pair<String, String> = parseMediaTypeAndCharset(body)
        val resourceResponse = HybridWebResponse(
            contentTypeAndCharset.first,
            contentTypeAndCharset.second,
            body.byteStream()
        )
        // Status code, fixed reason phrase and headers are attached only from API 21 on; older
        // versions get the body with type and charset alone.
        if (Build.VERSION.SDK_INT >= 21) {
            resourceResponse.setStatusCodeAndReasonPhrase(
                response.code(),
                "Yoda Api Proxy"
            )
            // Each header name keeps only its last value: two Set-Cookie lines a and b leave just
            // b in the map.
            val headerMap = mutableMapOf<String, String>()
            val it = response.headers().toMultimap().entries.iterator()
            while (it.hasNext()) {
                val valueEntry: Map.Entry<String, List<String>> = it.next()
                val headerKey = valueEntry.key
                val it2: Iterator<String> = valueEntry.value.iterator()
                while (it2.hasNext()) {
                    val value = it2.next()
                    headerMap[headerKey] = value
                }
            }
            resourceResponse.setResponseHeaders(headerMap)
        }
        response.cacheResponse()
        // Falls back to the lowercase key when the first lookup is null or empty.
        var contentType = response.headers()["Content-Type"]
        if (contentType == null || contentType.isEmpty()) {
            contentType = response.headers()["Content-Type".lowercase(Locale.US)]
        }
        // Matches case-insensitively, so Text/HTML; charset=utf-8 sets fromCache; other types
        // leave it at its default.
        if (Checks.isTrue(contentType?.contains("text/html", true))) {
            resourceResponse.fromCache = true
        }
        return resourceResponse
    }

    /**
     * Parse Media type and charset.
     */
    private fun parseMediaTypeAndCharset(body: ResponseBody): Pair<String, String> {
        val patchProxyResult = PatchProxy.applyOneRefs(body, this, WebResourceLoader::class.java, "6")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Pair<String, String>
        }
        var contentType = ""
        // Only type and subtype are kept, so text/html; charset=utf-8 becomes text/html; a body
        // with no media type yields two empty strings.
        val mediaType = body.contentType()
        if (mediaType != null) {
            contentType = mediaType.type() + '/' + mediaType.subtype()
        }
        var charset = ""
        // Any exception while reading the charset is logged and leaves charset empty.
        try {
            val mediaType1 = body.contentType()
            if (mediaType1 != null) {
                val c = mediaType1.charset()
                if (c != null) {
                    charset = c.toString()
                }
            }
        } catch (e: Exception) {
            Logger2.log("get encoding fail, e$e")
        }
        // A charset name containing UTF-8 is normalised to exactly UTF-8; with no charset the
        // second value stays empty.
        if (charset.contains("UTF-8")) {
            charset = "UTF-8"
        }
        return Pair(contentType, charset)
    }
}
