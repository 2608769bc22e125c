/*
 * Cache entry of type "hy" that accepts only HTML, XML or XHTML responses, has a fixed freshness
 * lifetime of 30, and lives only as long as its offline package. Parsing a response binds the
 * entry to the package id taken from the response's cacheType and subscribes to
 * OfflinePackageWebEvent on EventBus2. When an event arrives for that same package, the entry is
 * released, and release also disposes of the subscription.
 */
package app.elnolia

import android.os.Build
import androidx.annotation.RequiresApi
import eventbus.EventBus2
import com.kwai.yoda.cache.CacheEntry
import com.kwai.yoda.offline.OfflinePackageWebEvent
import app.offline2.HybridWebResponse
import app.offline2.RequestInfo
import textutils.StringUtils2
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import logging.Logger2

class HybridCacheEntry(request: RequestInfo, url: String, statusCode: Int) : CacheEntry(request, url, statusCode) {
    override fun getCacheType(): String = "hy"

    var packageId: String = ""
        private set
    private var subscription: Disposable? = null

    fun bindPackageId(id: String) {
        packageId = id

        // The filter reads packageId each time an event arrives, so it matches the id bound most
        // recently.
        subscription = EventBus2
            .instance
            .toObservable(OfflinePackageWebEvent::class.java)
            .filter {
                return@filter it.info.packageId == packageId
            }
            .subscribe(Consumer {
                release()
            }, Consumer<Throwable> {
                Logger2.log(it)
            })
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun parseResponse(response: HybridWebResponse): CacheEntry {
        bindPackageId(response.cacheType)
        return super.parseResponse(response)
    }

    override fun isCacheable(isTopDocument: Boolean): Boolean {
        // isTopDocument is ignored, so the content type alone decides.
        return StringUtils2.isEqual(contentType, "text/html") || StringUtils2.isEqual(contentType, "text/xml") || StringUtils2.isEqual(contentType, "application/xhtml+xml")
    }

    override fun getFreshnessLifetime(): Long = 30

    override fun release() {
        super.release()

        subscription?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // Clearing the field lets a later bindPackageId subscribe again from scratch.
        subscription = null
    }
}
