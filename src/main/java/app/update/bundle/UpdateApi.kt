package app.update.bundle

import bundle.api.BundleApi
import io.reactivex.Single
import bundle.model.LoadResult
import updatemodel.UpdateRequest

/**
 * Sends [request] to the update server: its fields form the body; a full update (strategy 0) goes
 * as a preload request, a single bundle (1) as an in-page one; sub bundles are asked for when a
 * platform wants them (needBdiif).
 */
internal fun BundleApi.update(request: UpdateRequest): Single<LoadResult> {
    val wantsSubBundles = request.bundleGroups.values.any { it.needBdiif }
    return requestBundles(bundle.model.UpdateRequest(request, request.updateStrategy, sSub = wantsSubBundles))
}
