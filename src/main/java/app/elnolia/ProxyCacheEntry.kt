/*
 * Cache entry of type "proxy" that decides cacheability and freshness from HTTP caching headers
 * and a configurable cache rule. parseResponse must run first, because it records the response's
 * Expires and Date headers and its Cache-Control, which isCacheable and getFreshnessLifetime then
 * read. The request's Cache-Control is parsed once, when the entry is constructed. Freshness is
 * bounded by the rule's minimum and maximum ages, which default to 30 and 7200.
 */
package app.elnolia

import android.os.Build
import androidx.annotation.RequiresApi
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.yoda.cache.CacheEntry
import app.offline2.HybridWebResponse
import app.offline2.RequestInfo
import textutils.StringUtils2
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.internal.http.HttpDate
import mathutils.MathUtils2
import java.util.Date
import java.util.concurrent.TimeUnit

class ProxyCacheEntry(request: RequestInfo, url: String, statusCode: Int) : CacheEntry(request, url, statusCode) {
    override fun getCacheType(): String = "proxy"

    private val requestCacheControl: CacheControl = CacheControl.parse(Headers.of(requestHeaders))
    private var responseCacheControl: CacheControl? = null
    private var expiresDate: Date? = null
    private var responseDate: Date? = null
    var storedTime: Long = -1
    var freshTime: Long = -1
    var responseTime: Long = -1
    var ageTime: Long = -1
    private var cacheRule: CacheInfo.CacheRule? = null


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun parseResponse(response: HybridWebResponse): CacheEntry {
        response.responseHeaders?.forEach {
            if (StringUtils2.isEqual(it.key, "expires")) {
                // HttpDate.parse returns null for text it cannot parse, which leaves the field
                // null.
                expiresDate = HttpDate.parse(it.value)
            }
            if (StringUtils2.isEqual(it.key, "date")) {
                responseDate = HttpDate.parse(it.value)
            }
        }
        response.responseHeaders?.let {
            responseCacheControl = CacheControl.parse(Headers.of(it))
        }
        return super.parseResponse(response)
    }

    override fun isCacheable(isStrict: Boolean): Boolean {
        // A request carrying no-cache, max-age=0 or s-maxage=0 is never cached, while absent
        // directives parse as -1 and pass.
        val requestCanCache = !requestCacheControl.noCache() && requestCacheControl.maxAgeSeconds() != 0 && requestCacheControl.sMaxAgeSeconds() != 0

        if (!requestCanCache) {
            return false
        }

        // When the remote switch is on, which is its default, or when strict mode has no response
        // Cache-Control, the request check alone decides.
        if (shouldUseDefaultControl() || (responseCacheControl == null && isStrict)) {
            return true
        }

        if (responseCacheControl == null) {
            return false
        }

        val responseCanCache = responseCacheControl?.let {
            return@let !it.noCache() && !it.noStore() && it.maxAgeSeconds() != 0 && it.sMaxAgeSeconds() != 0
        } ?: false

        if (!responseCanCache) {
            return false
        }

        // Reached only with a cacheable response, so these values are positive when set; an
        // explicit max-age or s-maxage accepts the response, and otherwise only strict mode does.
        responseCacheControl?.let { cacheControl ->
            if (cacheControl.maxAgeSeconds() >= 0) {
                return true
            }

            if (cacheControl.sMaxAgeSeconds() >= 0) {
                return true
            }
        }

        return isStrict
    }

    override fun getFreshnessLifetime(): Long {
        val maxAge = maxAge
        val staleAge = staleAge
        // The smaller of the two rule ages becomes the lower bound, so rule ages of 60 and 7200
        // give 60, and with the defaults it is 30.
        val ageMillis = if (staleAge > maxAge) maxAge else staleAge
        // The server's Date header is the reference time when present; otherwise the superclass's
        // now is used.
        val nowMillis = responseDate?.time ?: now

        expiresDate?.let {
            val freshMillis = it.time - nowMillis
            return MathUtils2.clamp(freshMillis, ageMillis, maxAge)
        }

        // Expires was handled above and takes precedence; here s-maxage wins over max-age, so
        // s-maxage=60 yields 60000 before clamping.
        responseCacheControl?.let {
            if (it.sMaxAgeSeconds() > 0) {
                val freshnessLifetime = TimeUnit.SECONDS.toMillis(it.sMaxAgeSeconds().toLong())
                return MathUtils2.clamp(freshnessLifetime, ageMillis, maxAge)
            } else if (it.maxAgeSeconds() > 0) {
                val freshnessLifetime = TimeUnit.SECONDS.toMillis(it.maxAgeSeconds().toLong())
                return MathUtils2.clamp(freshnessLifetime, ageMillis, maxAge)
            }
        }
        // With no Expires header and no positive age directive, the result falls back to the
        // smaller rule age.
        return ageMillis
    }

    /**
     * The defaults apply whenever cacheInfo carries no rule.
     */
    val maxAge: Long
        get() = cacheInfo.cacheRule?.maxAge ?: 7200

    val staleAge: Long
        get() = cacheInfo.cacheRule?.minAge ?: 30

    private fun shouldUseDefaultControl(): Boolean {
        // This remote switch is true by default and also true when no switch provider is present.
        return Azeroth2.instance.switchProvider?.getBooleanValue(key = "yoda_cache_control_default", defaultValue = true) ?: true
    }
}
