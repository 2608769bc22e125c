/*
 * Adapts the update service's LoadResult into an UpdateResult as an RxJava Function, so it can be
 * passed straight to map; the request and sub-bundle map given at construction go into every
 * mapped result.
 */
package app.update.bundle

import bundledb.SubBundleInfoEntity
import com.kwai.kxb.PlatformType
import io.reactivex.functions.Function
import updateapi.LoadResult
import updateapi.UpdateRequest

internal class UpdateResultMapper(
    private val request: UpdateRequest,
    private val bundlesHasSub: Map<PlatformType, List<SubBundleInfoEntity>>
) : Function<LoadResult, UpdateResult> {
    override fun apply(loadResult: LoadResult): UpdateResult {
        return UpdateResult(request, loadResult, bundlesHasSub)
    }
}
