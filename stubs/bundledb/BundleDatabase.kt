// Bundle store of the bundle SDK (outside code): the store of each platform, and the queries the
// update steps make on it (answered on the I/O scheduler).
package bundledb

import com.kwai.kxb.PlatformType
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.EnumMap

object BundleDatabase {
    private val stores = EnumMap<PlatformType, BundleDao>(PlatformType::class.java)

    /** The store of [platformType]. */
    @JvmStatic
    @Synchronized
    fun getDao(platformType: PlatformType): BundleDao = stores.getOrPut(platformType) { BundleStore() }

    /** Per platform, the newest active version of each installed bundle. */
    fun queryLatestInstalledBundles(platformTypes: List<PlatformType>): Single<Map<PlatformType, List<BundleEntity>>> =
        Single.fromCallable {
            platformTypes.associateWith { latestOf(it) }
        }.subscribeOn(Schedulers.io())

    /** The newest active version of each bundle installed for [platformType]. */
    fun queryLatestInstalledBundlesOf(platformType: PlatformType): Single<List<BundleEntity>> =
        Single.fromCallable { latestOf(platformType) }.subscribeOn(Schedulers.io())

    /** The newest active version of [bundleId] (null when none) and all its active versions, newest first. */
    fun queryLatestInstalledBundle(platformType: PlatformType, bundleId: String): Single<Pair<BundleEntity?, List<BundleEntity>>> =
        Single.fromCallable {
            val versions = getDao(platformType).queryActiveBundleVersions(bundleId)
            Pair(versions.firstOrNull(), versions)
        }.subscribeOn(Schedulers.io())

    private fun latestOf(platformType: PlatformType): List<BundleEntity> =
        getDao(platformType).queryAllActive()
            .groupBy { it.info.bundleId }
            .values
            .map { versions -> versions.maxByOrNull { it.info.versionCode }!! }
}
