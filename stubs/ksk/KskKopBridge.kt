// Stand-in for the KSK bundle manager (the maker's other bundle-delivery SDK and its server;
// outside code): the second bundle manager KOP can run on. Nothing of it runs here: it holds no
// bundles, loads report that none is available, and queries answer empty.
package ksk

import api.KopBridgeApi
import app.kop.bundle.BundleRequest
import app.kop.bundle.KopBundle
import bundle.FrameStore
import bundle.PictureController
import com.kwai.kop.model.KopLoadTrackListener
import com.kwai.kop.model.KopPreloadSource
import io.reactivex.Single
import java.io.File
import kop.bundle.PluginConfig2

object KskKopBridge : KopBridgeApi {

    @Volatile
    private var config: PluginConfig2? = null

    private fun unavailable(bundleId: String) =
        IllegalStateException("KSK bundle manager has no bundle $bundleId")

    override fun loadBundle(
        bizType: String,
        bundleId: String,
        loadParams: PictureController,
        listener: KopLoadTrackListener?
    ): Single<KopBundle> = Single.error(unavailable(bundleId))

    override fun loadResource(bizType: String, bundleId: String, resourceType: Int, subName: String): Single<FrameStore> =
        Single.error(unavailable(bundleId))

    override fun preloadBundles(bizType: String, bundleInfos: List<KopBundle>): Single<Boolean> = Single.just(false)

    override fun removeBundles(bizType: String, bundleIds: List<String>): Single<Boolean> = Single.just(true)

    override fun queryBundleInfos(bizType: String, bundleInfo: BundleRequest): Single<List<KopBundle>> =
        Single.just(emptyList())

    override fun deleteDirectory(dir: String): Boolean {
        val file = File(dir)
        return !file.exists() || file.deleteRecursively()
    }

    override fun removeBundle(bizType: String, bundleInfo: KopBundle): Boolean = true

    override fun isCacheEnabled(bizType: String): Boolean = false

    override fun getDiskBundle(bizType: String, bundleId: String): KopBundle? = null

    override fun getMemoryBundle(bizType: String, bundleId: String): KopBundle? = null

    override fun isBundleReady(bizType: String, bundleId: String): Boolean = false

    override fun isBundleAvailable(bizType: String, bundleId: String): Boolean = false

    override fun getBundleInfo(bizType: String, bundleId: String): KopBundle? = null

    override fun preload(bizType: String, force: Boolean, preloadSource: KopPreloadSource) {
    }

    override fun isPreloading(): Boolean = false

    override fun isPreloadAllowed(): Boolean = false

    override fun isKxbEnabled(): Boolean = false

    override fun handlePush(pushString: String) {
    }

    override fun getLoadHistory(bizType: String): List<String> = emptyList()

    override fun getStorageUsage(): Long = 0L

    override fun checkDiskSpace(force: Boolean, minSpace: Int): Boolean = true

    override fun getMaxCacheSize(fromCache: Boolean): Long = 0L

    override fun setConfig(config: PluginConfig2) {
        this.config = config
    }
}
