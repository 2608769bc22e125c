/*
 * Sends a bundle update request and wraps the response in an UpdateResult, and builds the list of
 * bundles to ask about from database entries. updateBundles logs the request before calling the
 * update service, then maps the returned LoadResult through UpdateResultMapper, which passes the
 * same request and sub-bundle map on to each result.
 */
package app.update.bundle

import bundledb.SubBundleInfoEntity
import com.google.gson.Gson
import com.kwai.kxb.PlatformType
import com.kwai.kxb.service.ExpConfig
import com.kwai.kxb.service.UpdateApiService
import com.kwai.kxb.service.kxbLog
import io.reactivex.Single
import updateapi.UpdateBundle
import updateapi.UpdateRequest

open class UpdateRequester {

    fun updateBundles(
        request: UpdateRequest,
        bundlesHasSub: Map<PlatformType, List<SubBundleInfoEntity>>
    ): Single<UpdateResult> {
        request.log()
        return UpdateApiService.update(request)
            .map(UpdateResultMapper(request, bundlesHasSub))
    }

    protected fun Boolean.toInverseInt(): Int {
        // Maps true to 0 and false to 1.
        return if (this) 0 else 1
    }

    private fun UpdateRequest.log() {
        // Returns before building the JSON string, so nothing is serialized when logging is off.
        if (!ExpConfig.isLogEnabled) {
            return
        }
        kxbLog.warn("update request: ${Gson().toJson(this)}")
    }

    /**
     * Returns null instead of an empty list, so an empty bundlesInDb yields null.
     */
    fun convertBundles(bundlesInDb: List<SubBundleInfoEntity>): List<UpdateBundle>? {
        // keyed by bundle name, so a later entry replaces an earlier one with the same name
        return bundlesInDb.associate {
            // isFullRequest is 1 for an entry that has sub bundles and null for one that has none.
            it.bundleName to UpdateBundle(
                bundleName = it.bundleName,
                version = it.version,
                isFullRequest = if (it.subBundles.isNotEmpty()) 1 else null,
                md5 = it.md5
            )
        }.values.toList().takeIf {
            it.isNotEmpty()
        }
    }
}
