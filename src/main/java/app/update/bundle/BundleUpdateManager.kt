/*
 * Runs bundle update checks for every platform or for one platform. Installed bundles are read
 * from BundleDatabase and turned into an UpdateRequest, which is passed to the inherited
 * updateBundles with only the bundles that have sub-bundles. updateAll shares one in-flight
 * SingleSubject among concurrent callers and refreshes ApiResponseCache on success, and
 * SingleBundleUpdater later reads that cache.
 */
package app.update.bundle

import app.bundle.cleanup.CleanupConfig
import app.kxb3.KxbFeatures
import bundledb.BundleDatabase
import bundledb.BundleEntity
import com.kwai.kxb.PlatformType
import com.kwai.kxb.service.kxbLog
import com.kwai.kxb.update.remote.api.ApiResponseCache
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import updatemodel.BundleGroup
import updatemodel.UpdateRequest

object BundleUpdateManager : UpdateRequester() {

    /**
     * Non-null only while a full update is running. updateAll sets it, and the chain clears it
     * when that update terminates.
     */
    private var updateAllSubject: SingleSubject<UpdateResult>? = null

    @Synchronized
    fun updateAll(): Single<UpdateResult> {
        // 已有进行中的全量更新时直接复用
        val suject = updateAllSubject
        if (suject != null) {
            kxbLog.infoNullable("found update all in the air: $suject")
            return suject
        }

        val subject = SingleSubject.create<UpdateResult>()
        updateAllSubject = subject

        kxbLog.infoNullable("update all start: $subject")
        BundleDatabase.queryLatestInstalledBundles(PlatformType.values().toList())
            .flatMap { bundleMapInDb ->
                val request = createUpdateRequest(bundleMapInDb)
                updateBundles(request, filterNonEmptyBundles(bundleMapInDb))
            }.doFinally {
                // Cleared on success or error so the next call starts a fresh update
                // instead of reusing a finished subject.
                updateAllSubject = null
                kxbLog.infoNullable("update all completed: $subject")
            }.doOnSuccess { result ->
                subject.onSuccess(result)
                // Only full updates refresh the response cache; updateForPlatform leaves it
                // untouched.
                ApiResponseCache.updateResponseCache(result.response)
            }.doOnError { subject.onError(it) }
            .subscribe({}, {})
        return subject
    }

    fun updateForPlatform(platformType: PlatformType): Single<UpdateResult> =
        BundleDatabase.queryLatestInstalledBundlesOf(platformType)
            .flatMap { bundlesInDb ->
                val request = createUpdateRequest(mapOf(platformType to bundlesInDb))
                updateBundles(request, filterNonEmptyBundles(mapOf(platformType to bundlesInDb)))
            }

    private fun createUpdateRequest(bundlesHasBundleInDb: Map<PlatformType, List<BundleEntity>>): UpdateRequest {
        val bundleGroups = bundlesHasBundleInDb
            .mapValues { entry -> BundleGroup(needBdiif = true, convertBundles(entry.value)) }
        val updateStrategy = true.toInverseInt()
        val splitKmm2: Boolean = KxbFeatures.getInstance().isSplitKmm2Enabled()
        return UpdateRequest(bundleGroups, updateStrategy, getDebugFlag(), splitKmm2)
    }

    private fun filterNonEmptyBundles(bundlesHasBundleInDb: Map<PlatformType, List<BundleEntity>>): Map<PlatformType, List<BundleEntity>> {
        return bundlesHasBundleInDb.mapValues { e ->
            e.value.filterTo(mutableListOf()) { bundle -> bundle.subBundles.isNotEmpty() }
        }
    }

    private fun getDebugFlag() = if (CleanupConfig.isDebugEnabled) 1 else 0
}
