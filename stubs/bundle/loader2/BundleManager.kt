// Stand-in for the bundle framework's bundle manager (download, install and lookup of script
// bundles on the shop's servers). Here no bundle service runs: it knows the bundles installed
// through [install] only, and a load of any other bundle fails.
package bundle.loader2

import bundlemodel.BundleEntity
import com.kwai.kxb.LoadType
import com.kwai.kxb.PlatformType
import com.kwai.kxb.update.model.DownloadPriority
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap

class BundleManager(val platformType: PlatformType) {

    private val installed = ConcurrentHashMap<String, BundleEntity>()

    /** Records a bundle as installed; a later install of the same id replaces it. */
    fun install(bundle: BundleEntity) {
        installed[bundle.bundleId] = bundle
    }

    /** The installed bundle of at least [versionCode]; fails when there is none. */
    fun loadBundle(
        bundleId: String,
        versionCode: Int,
        priority: DownloadPriority,
        loadType: LoadType,
        listener: Any?,
    ): Single<BundleEntity> {
        val bundle = installed[bundleId]
        return if (bundle != null && bundle.versionCode >= versionCode) {
            Single.just(bundle)
        } else {
            Single.error(NoSuchElementException("bundle $bundleId ($versionCode) is not installed"))
        }
    }
}
