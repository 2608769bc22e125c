/*
 * Declares the bundle service contract. Calls that load, preload, query or remove bundles hand
 * back RxJava Single results, which emit one value or an error once subscribed. Lookups, flags and
 * storage figures return plain values directly. Most calls take a bizType string naming the
 * business type they act on.
 */
package api

import app.kop.bundle.BundleRequest
import app.kop.bundle.KopBundle
import bundle.FrameStore
import bundle.PictureController
import com.kwai.kop.model.KopLoadTrackListener
import com.kwai.kop.model.KopPreloadSource
import io.reactivex.Single
import kop.bundle.PluginConfig2

/**
 * What the KOP bundle service offers its callers, whichever bundle manager (KXB or KSK) serves
 * it: loading, preloading, querying and removing bundles of one business type (bizType).
 */
interface KopBridgeApi {

    /**
     * The listener is nullable, so a load may run without tracking; the bundle, or the load's
     * error, arrives through the returned Single.
     */
    fun loadBundle(
        bizType: String,
        bundleId: String,
        loadParams: PictureController,
        listener: KopLoadTrackListener?
    ): Single<KopBundle>

    /** One resource (sub bundle) of a loaded bundle. */
    fun loadResource(bizType: String, bundleId: String, resourceType: Int, subName: String): Single<FrameStore>

    fun preloadBundles(bizType: String, bundleInfos: List<KopBundle>): Single<Boolean>

    fun removeBundles(bizType: String, bundleIds: List<String>): Single<Boolean>

    fun queryBundleInfos(bizType: String, bundleInfo: BundleRequest): Single<List<KopBundle>>

    fun deleteDirectory(dir: String): Boolean

    fun removeBundle(bizType: String, bundleInfo: KopBundle): Boolean

    fun isCacheEnabled(bizType: String): Boolean

    /**
     * Both bundle getters and getBundleInfo may return null, which callers must handle before
     * using the result.
     */
    fun getDiskBundle(bizType: String, bundleId: String): KopBundle?

    fun getMemoryBundle(bizType: String, bundleId: String): KopBundle?

    fun isBundleReady(bizType: String, bundleId: String): Boolean

    fun isBundleAvailable(bizType: String, bundleId: String): Boolean

    fun getBundleInfo(bizType: String, bundleId: String): KopBundle?

    fun preload(bizType: String, force: Boolean, preloadSource: KopPreloadSource)

    fun isPreloading(): Boolean

    fun isPreloadAllowed(): Boolean

    fun isKxbEnabled(): Boolean

    fun handlePush(pushString: String)

    fun getLoadHistory(bizType: String): List<String>

    fun getStorageUsage(): Long

    /**
     * minSpace is an Int, while getStorageUsage and getMaxCacheSize report Long values.
     */
    fun checkDiskSpace(force: Boolean, minSpace: Int): Boolean

    fun getMaxCacheSize(fromCache: Boolean): Long

    fun setConfig(config: PluginConfig2)
}
