/*
 * Adapts KopBridgeApi calls to the Kxb bundle system. Each method turns the caller's bizType
 * string into a Kxb platform type. It then delegates to the KxbManager for that type, the shared
 * disk cache, the preload manager or the load history, converting KOP request objects into Kxb
 * ones on the way in. Results come back directly or as RxJava Singles, and the nested mapper
 * objects map those values back to KopBundle or FrameStore. The bridge keeps no state of its own,
 * so its calls need no particular order.
 */
package app.kop.convert

import bundlequery.queryInstalledBundle
import bundlequery.queryLocalBundle
import cleanup.BundleCleanup
import com.kwai.kop.model.KopLoadMode
import com.kwai.kop.model.KopLoadTrackListener
import com.kwai.kop.model.KopPreloadSource
import com.kwai.kxb.Kxb
import com.kwai.kxb.KxbManager
import com.kwai.kxb.load.KxbLoadHistoryManager
import com.kwai.kxb.service.kxbLog
import io.reactivex.Single
import io.reactivex.functions.Function
import api.KopBridgeApi
import kop.bundle.PluginConfig2
import app.kop.bundle.BundleRequest
import bundle.FrameStore
import app.kop.bundle.KopBundle
import bundle.PictureController as KopLoadParams
import entity.BundleEntity
import loadresult.BundleResourceEntity
import preload.PreloadManager
import kxb.push.PushBundleInfo
import kxb.push.PushUpdateHandler
import update.UpdateStepContext
import java.io.File

object KxbKopBridge : KopBridgeApi {

    override fun isKxbEnabled(): Boolean = BundleCleanup.isEnabled()

    /**
     * An empty bizType becomes null before conversion, so the preload manager gets a null platform
     * type instead of a converted one; any other string goes through toKxbPlatformType.
     */
    override fun preload(bizType: String, forcePreload: Boolean, preloadSource: KopPreloadSource)
    = PreloadManager.preload(bizType.ifEmpty { null }?.toKxbPlatformType(), preloadSource.toKxbPreloadSource(), forcePreload)

    /**
     * Returns null when queryInstalledBundle finds nothing; otherwise the converted bundle is
     * tagged "DISK", while getMemoryBundle tags results from queryLocalBundle with "MEMORY".
     */
    override fun getDiskBundle(bizType: String, bundleId: String): KopBundle? = KxbManager.of(bizType.toKxbPlatformType()).queryInstalledBundle(bundleId)?.toKopBundleWithCacheType("DISK")

    override fun getMemoryBundle(bizType: String, bundleId: String): KopBundle? = KxbManager.of(bizType.toKxbPlatformType()).queryLocalBundle(bundleId)?.toKopBundleWithCacheType("MEMORY")

    override fun isBundleAvailable(bizType: String, bundleId: String): Boolean = KxbManager.of(bizType.toKxbPlatformType()).hasNewerBundle(bundleId)

    /**
     * Malformed JSON and any Throwable raised by the push handler are both caught and only logged
     * as a warning, so a bad push message never reaches the caller.
     */
    override fun handlePush(pushString: String) {
        val gson = Kxb.gson()
        try {
            val pushInfo = gson.fromJson(pushString, PushBundleInfo::class.java)
            PushUpdateHandler.onPushMessage(pushInfo)
        } catch (e: Throwable) {
            kxbLog.w("kxb handlePushReceived failed", e)
        }
    }

    override fun isPreloading(): Boolean = PreloadManager.isPreloading()

    /**
     * Answers with the manager's isAppChanged result for this bundle id.
     */
    override fun isBundleReady(bizType: String, bundleId: String): Boolean = KxbManager.of(bizType.toKxbPlatformType()).isAppChanged(bundleId)

    override fun getStorageUsage(): Long = KxbManager.diskCache().getStorageUsage()

    override fun removeBundle(bizType: String, bundleInfo: KopBundle): Boolean = KxbManager.of(bizType.toKxbPlatformType()).removeBundle(
        bundleInfo.toKxbBundleRequest()
    )

    /**
     * Each KopBundle is converted to a Kxb request in list order before the manager saves them all
     * as one Single.
     */
    override fun preloadBundles(bizType: String, bundleInfos: List<KopBundle>): Single<Boolean> = KxbManager.of(bizType.toKxbPlatformType()).saveBundles(bundleInfos.map {
        it.toKxbBundleRequest()
    })

    override fun setConfig(config: PluginConfig2) = KxbManager.setConfig(config.toKxbUpdateConfig())

    override fun deleteDirectory(dir: String): Boolean = KxbManager.deleteDirectory(File(dir))

    override fun isPreloadAllowed(): Boolean = PreloadManager.isPreloadAllowed()

    override fun removeBundles(bizType: String, bundleIds: List<String>): Single<Boolean> = KxbManager.of(bizType.toKxbPlatformType())
        .deleteBundles(bundleIds)

    override fun getBundleInfo(bizType: String, bundleId: String): KopBundle? = KxbManager.of(bizType.toKxbPlatformType())
        .getResponseCache(bundleId)?.toKopBundleRecord()

    override fun loadBundle(
        bizType: String,
        bundleId: String,
        loadParams: KopLoadParams,
        listener: KopLoadTrackListener?
    ): Single<KopBundle> {
        val kxbPlatformType = bizType.toKxbPlatformType()
        // Only REMOTE_ONLY takes the network update path, with a fresh UpdateStepContext per call
        // and forceUpdate not passed. Every other load mode goes through loadBundle, where
        // forceUpdate becomes overrideCurrent and the mode is converted to a Kxb load type. In
        // both paths the listener is wrapped only when it is not null.
        return if (loadParams.loadMode == KopLoadMode.REMOTE_ONLY) KxbManager.of(kxbPlatformType).updateBundleFromNetwork2(
            bundleId,
            loadParams.priority.toKxbDownloadPriority(),
            loadParams.versionCode,
            null,
            true,
            UpdateStepContext(),
            listener?.toKxbUpdateStepListener()
        ).map(BundleInfoMapper)
        else KxbManager.of(
            kxbPlatformType
        ).loadBundle(
            bundleId = bundleId,
            version = loadParams.versionCode,
            overrideCurrent = loadParams.forceUpdate,
            priority = loadParams.priority.toKxbDownloadPriority(),
            loadType = loadParams.loadMode.toKxbLoadType(),
            updateStepListener = listener?.toKxbUpdateStepListener()
        ).map(LoadedBundleInfoMapper)
    }

    /**
     * Returns the manager's isDatabaseEmpty result for this platform type.
     */
    override fun isCacheEnabled(bizType: String): Boolean = KxbManager.of(
        bizType.toKxbPlatformType()
    ).isDatabaseEmpty()

    /**
     * The sub-bundle is addressed by bundle id, index and subName together, and the loaded
     * resource entity is mapped to a FrameStore.
     */
    override fun loadResource(bizType: String, bundleId: String, index: Int, subName: String): Single<FrameStore> = KxbManager.of(bizType.toKxbPlatformType()).loadSubBundle(bundleId, index, subName)
        .map(BundleResourceMapper)

    override fun checkDiskSpace(flag: Boolean, size: Int): Boolean = KxbManager.diskCache().checkDiskSpace(flag, size)

    override fun getLoadHistory(bizType: String): List<String> = KxbLoadHistoryManager.getLoadHistory(bizType.toKxbPlatformType())

    /**
     * Converts the request to an install result, passes it through mockUpdate and maps each
     * returned entity to a KopBundle; an empty list stays empty.
     */
    override fun queryBundleInfos(bizType: String, bundleInfo: BundleRequest): Single<List<KopBundle>> = KxbManager.of(bizType.toKxbPlatformType())
        .mockUpdate(bundleInfo.toKxbInstallResult())
        .map(BundleInfoListMapper)

    override fun getMaxCacheSize(flag: Boolean): Long = KxbManager.diskCache().getMaxCacheSize(flag)

    /**
     * The mappers are stateless RxJava Function singletons used with Single.map, so one instance
     * serves every stream.
     */
    object BundleInfoListMapper : Function<List<BundleEntity>, List<KopBundle>> {

        override fun apply(list: List<BundleEntity>): List<KopBundle> = list.map { it.toKopBundleInfo() }
    }

    object BundleResourceMapper : Function<BundleResourceEntity, FrameStore> {

        override fun apply(resource: BundleResourceEntity): FrameStore = resource.toKopSubBundleInfo()
    }

    object BundleInfoMapper : Function<BundleEntity, KopBundle> {

        override fun apply(entity: BundleEntity): KopBundle = entity.toKopBundleInfo()
    }
    /**
     * Performs the same conversion as BundleInfoMapper. It maps the loadBundle result, while
     * BundleInfoMapper maps the REMOTE_ONLY network result.
     */
    object LoadedBundleInfoMapper : Function<BundleEntity, KopBundle> {

        override fun apply(entity: BundleEntity): KopBundle = entity.toKopBundleInfo()
    }
}
