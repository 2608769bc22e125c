/*
 * Exposes one bundle API as a singleton that forwards most calls to a backend chosen once from a
 * BundleManagerTypeProvider found through ServiceLocator, either KxbKopBridge or KskKopBridge. The
 * backend is built lazily on first use, and the type is resolved the first time either is touched.
 * Configuration is held once: setConfig keeps the first PluginConfig2 and passes it to the
 * backend, while kopConfig returns it or fetches one from a PluginProvider and registers it
 * through setConfig. installBundles goes straight to KxbManager instead of the chosen backend.
 */
package com.kwai.kop

import android.annotation.SuppressLint
import api.KopBridgeApi
import app.kop.bundle.BundleRequest
import bundle.FrameStore
import app.kop.bundle.KopBundle
import bundle.PictureController
import com.kwai.kop.model.KopLoadTrackListener
import com.kwai.kop.model.KopPreloadSource
import bundlemanager.BundleManagerTypeProvider
import kop.bundle.PluginConfig2
import kop.bundle.PluginProvider
import io.reactivex.Single
import ksk.KskKopBridge
import app.kop.convert.KxbKopBridge
import app.kop.convert.toKxbPlatformType
import com.kwai.kxb.KxbManager
import model.BundleInfo
import model.BundleItem
import request.BundleUpdateParams
import locator.ServiceLocator

object Kop : KopBridgeApi {

    /**
     * Stays null until setConfig runs and is then never replaced, because setConfig returns early
     * once it is set.
     */
    @SuppressLint("StaticFieldLeak")
    private var config: PluginConfig2? = null
    /**
     * Resolved once per process; every later read returns the same type even if a provider is
     * registered afterwards.
     */
    val bundleManagerType: KopBundleManagerType by lazy {
        // Without a registered provider the interface's default type is used
        val type = try {
            ServiceLocator.get(-1792303989) as BundleManagerTypeProvider?
                ?: object : BundleManagerTypeProvider {}
        } catch (e: Throwable) {
            object : BundleManagerTypeProvider {}
        }
        type.provideBundleManagerType()
    }
    private val mBundleManager: KopBridgeApi by lazy {
        // As an expression, this when must cover every KopBundleManagerType value, so adding a
        // type requires a branch here.
        when (bundleManagerType) {
            KopBundleManagerType.KXB -> KxbKopBridge
            KopBundleManagerType.KSK -> KskKopBridge
        }
    }
    val kopConfig: PluginConfig2 by lazy {
        // If setConfig has not run, the provider's config is stored and also passed to the
        // backend, which builds mBundleManager at that point; the lazy then caches whichever
        // config it returned.
        config ?: (ServiceLocator.get(-586174288) as PluginProvider).get().also { setConfig(it) }
    }


    /**
     * Passes no listener, so the call runs with default PictureController params.
     */
    fun loadBundle(bizType: String, bundleId: String): Single<KopBundle> =
        loadBundleWithListener(bizType, bundleId, null)

    fun loadBundleWithParams(bizType: String, bundleId: String, loadParams: PictureController): Single<KopBundle> =
        loadBundle(bizType, bundleId, loadParams, null)

    fun loadBundleWithListener(
        bizType: String,
        bundleId: String,
        listener: KopLoadTrackListener?
    ): Single<KopBundle> {
        // Each call builds a fresh default PictureController.
        return loadBundle(bizType, bundleId, PictureController.Builder().build(), listener)
    }

    override fun loadBundle(
        bizType: String,
        bundleId: String,
        loadParams: PictureController,
        listener: KopLoadTrackListener?
    ): Single<KopBundle> = mBundleManager.loadBundle(bizType, bundleId, loadParams, listener)

    override fun loadResource(bizType: String, bundleId: String, resourceType: Int, subName: String): Single<FrameStore> {
        return mBundleManager.loadResource(bizType, bundleId, resourceType, subName)
    }

    override fun preloadBundles(bizType: String, bundleInfos: List<KopBundle>): Single<Boolean> =
        mBundleManager.preloadBundles(bizType, bundleInfos)

    override fun removeBundles(bizType: String, bundleIds: List<String>): Single<Boolean> {
        return mBundleManager.removeBundles(bizType, bundleIds)
    }

    /** Deletes every installed version of [bundleIds]. */
    fun deleteBundlesById(bizType: String, bundleIds: List<String>): Single<Boolean> =
        removeBundles(bizType, bundleIds)

    /**
     * Downloads and installs the bundle [bundleInfo] names into the KXB bundle manager (debug
     * tools: a scanned test bundle); answers the bundles installed.
     */
    fun installBundles(bizType: String, bundleInfo: BundleInfo): Single<List<BundleItem>> {
        // Carries the requested id, version code, version, URL and zip MD5 unchanged into the
        // update request.
        val params = BundleUpdateParams(
            bundleInfo.bundleId, bundleInfo.versionCode, bundleInfo.version, bundleInfo.url, bundleInfo.zipMd5
        )
        // Always uses KxbManager, with the platform derived from bizType, whatever
        // bundleManagerType was chosen.
        val manager = KxbManager.of(bizType.toKxbPlatformType())
        return manager.updateBundle(params).map { installed ->
            installed.map { info ->
                BundleItem().apply {
                    bundleId = info.bundleId
                    versionCode = info.versionCode
                    // The version string comes from the request, not from the installed entry, so
                    // every item gets the requested version.
                    version = bundleInfo.version
                    // installPath is null when the installed version is not in the cache or has no
                    // meta.
                    installPath = manager.queryCachedBundle(info.bundleId, info.versionCode)?.meta?.installPath
                }
            }
        }
    }

    override fun queryBundleInfos(bizType: String, bundleInfo: BundleRequest): Single<List<KopBundle>> =
        mBundleManager.queryBundleInfos(bizType, bundleInfo)

    override fun deleteDirectory(dir: String): Boolean = mBundleManager.deleteDirectory(dir)


    override fun removeBundle(bizType: String, bundleInfo: KopBundle): Boolean =
        mBundleManager.removeBundle(bizType, bundleInfo)

    override fun isCacheEnabled(bizType: String): Boolean = mBundleManager.isCacheEnabled(bizType)

    override fun getDiskBundle(bizType: String, bundleId: String): KopBundle? =
        mBundleManager.getDiskBundle(bizType, bundleId)

    override fun getMemoryBundle(bizType: String, bundleId: String): KopBundle? =
        mBundleManager.getMemoryBundle(bizType, bundleId)

    override fun isBundleReady(bizType: String, bundleId: String): Boolean {
        return mBundleManager.isBundleReady(bizType, bundleId)
    }

    override fun isBundleAvailable(bizType: String, bundleId: String): Boolean =
        mBundleManager.isBundleAvailable(bizType, bundleId)

    override fun getBundleInfo(bizType: String, bundleId: String): KopBundle? {
        return mBundleManager.getBundleInfo(bizType, bundleId)
    }

    override fun preload(bizType: String, force: Boolean, preloadSource: KopPreloadSource) {
        mBundleManager.preload(bizType, force, preloadSource)
    }

    override fun isPreloading(): Boolean = mBundleManager.isPreloading()

    override fun isPreloadAllowed(): Boolean = mBundleManager.isPreloadAllowed()

    override fun isKxbEnabled(): Boolean = mBundleManager.isKxbEnabled()

    override fun handlePush(pushString: String) = mBundleManager.handlePush(pushString)

    override fun getLoadHistory(bizType: String): List<String> = mBundleManager.getLoadHistory(bizType)

    override fun getStorageUsage(): Long = mBundleManager.getStorageUsage()

    override fun checkDiskSpace(force: Boolean, minSpace: Int): Boolean {
        return mBundleManager.checkDiskSpace(force, minSpace)
    }

    override fun getMaxCacheSize(fromCache: Boolean): Long {
        return mBundleManager.getMaxCacheSize(fromCache)
    }

    override fun setConfig(config: PluginConfig2) {
        // First config wins; later calls are ignored and never reach the backend.
        if (this.config != null) return
        this.config = config

        // Stored before forwarding, so a kopConfig read started by the backend during this call
        // sees the config instead of fetching another one.
        mBundleManager.setConfig(config)
    }
}
