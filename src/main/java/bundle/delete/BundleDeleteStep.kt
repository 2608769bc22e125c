/*
 * Carries out the bundle update step as a deletion. On subscription it removes the stored config
 * for the requested bundle id under the step's platform, then emits the constructor's config
 * wrapped in a ConfigResult.
 */
package bundle.delete

import app.step.UpdateStepContext
import app.update.BundleUpdater
import app.update.RemoteBundleConfig
import app.version2.applyIoSchedulers
import bundle2.ConfigResult
import com.kwai.kxb.PlatformType
import com.kwai.kxb.storage.KxbBundleDaoFactory
import com.kwai.kxb.update.log.UpdateStepListener
import io.reactivex.Single

class BundleDeleteStep(
    platformType: PlatformType,
    private val config: RemoteBundleConfig
) : BundleUpdater(platformType) {

    /**
     * A constant false that nothing in this class changes.
     */
    override val isEnabled: Boolean = false

    override fun updateBundles(
        bundleId: String,
        force: Boolean,
        retry: Boolean,
        priority: Int,
        extra: Boolean?,
        requestStepContext: UpdateStepContext,
        listener: UpdateStepListener?
    ): Single<ConfigResult<RemoteBundleConfig>> {

        // fromCallable defers the delete until subscription. An exception from it reaches the
        // subscriber as an error, and no result is emitted.
        return Single.fromCallable {
            KxbBundleDaoFactory.get(platformType)
                .deleteConfig(listOf(bundleId))

            ConfigResult(listOf(config))
        }.applyIoSchedulers()
    }

}
