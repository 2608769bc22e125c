/*
 * Pairs the request that was sent and its load result with the installed bundles that have
 * sub-bundles, grouped by platform.
 */
package app.update.bundle

import bundledb.BundleEntity
import com.kwai.kxb.PlatformType
import bundle.model.LoadResult
import updatemodel.UpdateRequest

class UpdateResult(
    val request: UpdateRequest,
    val response: LoadResult,
    val bundlesHasSubInDb: Map<PlatformType, List<BundleEntity>>
)
