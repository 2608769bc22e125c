/*
 * Updates one bundle and prefers a fresh cached API response over a network call. It reads the
 * latest installed entity and builds a request for it, or for the bare bundle ID when nothing is
 * installed. findCachedResponse returns a synthetic LoadResult when the cache holds a newer
 * version. Only when no usable cache entry exists does it fall back to the inherited
 * updateBundles. Either way, the result includes the installed entity if it has sub-bundles.
 */
package app.update.bundle

import app.kxb3.KxbFeatures
import bundledb.BundleDatabase
import bundledb.BundleEntity
import com.kwai.kxb.PlatformType
import com.kwai.kxb.network.model.BundleResponse
import com.kwai.kxb.service.kxbLog
import com.kwai.kxb.update.remote.api.ApiResponseCache
import io.reactivex.Single
import updatemodel.BundleGroup
import bundle.model.LoadResult
import updatemodel.UpdateBundle
import updatemodel.UpdateRequest
import updatestep.UpdateStepContext

object SingleBundleUpdater : UpdateRequester() {

    fun updateBundle(platformType: PlatformType, bundleId: String, updateStepContext: UpdateStepContext): Single<UpdateResult> =
        BundleDatabase.queryLatestInstalledBundle(platformType, bundleId)
            .flatMap { result ->
                val entity = result.first
                val request = buildLocalRequest(platformType, bundleId, entity)
                val response = findCachedResponse(platformType, bundleId, request)
                // No installed entity, or one without sub-bundles, gives an empty map, which
                // matches the filter used by BundleUpdateManager.
                val bundlesHasSubInDb = if (entity != null && !entity.subBundles.isNullOrEmpty()) {
                    mapOf(platformType to listOf(entity))
                } else {
                    emptyMap()
                }
                if (response != null) {
                    Single.just(UpdateResult(request, response, bundlesHasSubInDb)).doOnSuccess {
                        // The step context is notified only when the cached path is taken, and
                        // only when the Single succeeds after subscription.
                        updateStepContext.onCachedResponseUsed()
                    }
                } else {
                    updateBundles(request, bundlesHasSubInDb)
                }
            }

    private fun findCachedResponse(
        platformType: PlatformType,
        bundleIdentifier: String,
        request: UpdateRequest
    ): LoadResult? {
        if (ApiResponseCache.isCacheExpired(platformType, bundleIdentifier)) {
            kxbLog.infoNullable("api response cache is expired")
            return null
        }

        val bundleFromCache = ApiResponseCache.getCachedBundle(platformType, bundleIdentifier)
        if (bundleFromCache == null) {
            kxbLog.infoNullable("$bundleIdentifier is not in api response cache")
            return null
        }

        // A missing group or bundle makes the local version 0, so any cached entry with a positive
        // version wins. For example, local 5 against cache 7 uses the cache, but 7 against 7 does
        // not.
        val localVersionCode = request.bundleGroups[platformType]?.bundles?.firstOrNull { bundle -> bundle.bundleId == bundleIdentifier }?.versionCode ?: 0
        val versionCodeFromCache = bundleFromCache.versionCode
        if (localVersionCode < versionCodeFromCache) {
            kxbLog.infoNullable("use cached update response")
            return LoadResult(
                status = 1,
                response = BundleResponse(mapOf(platformType to listOf(bundleFromCache)))
            )
        }

        kxbLog.infoNullable("$bundleIdentifier, local bundle is $localVersionCode, cache bundle is $versionCodeFromCache")
        return null
    }

    private fun buildLocalRequest(platformType: PlatformType, bundleIdentifier: String, entity: BundleEntity?): UpdateRequest {

        // With nothing installed, the request holds only an UpdateBundle built from the bundle ID.
        val updateBundles = if (entity == null) listOf(UpdateBundle(bundleIdentifier)) else convertBundles(listOf(entity))
        val bundleGroups = mapOf(platformType to BundleGroup(needBdiif = false, updateBundles))
        val updateStrategy = false.toInverseInt()
        val splitKmm2: Boolean = KxbFeatures.getInstance().isSplitKmm2Enabled()

        // The debug flag is left to the constructor default here, while the full update passes
        // getDebugFlag().
        return UpdateRequest(bundleGroups, updateStrategy, splitKmm2 = splitKmm2)
    }
}
