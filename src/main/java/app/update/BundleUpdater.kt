package app.update

import app.step.UpdateStepContext
import bundle2.ConfigResult
import com.kwai.kxb.PlatformType
import com.kwai.kxb.update.log.UpdateStepListener
import io.reactivex.Single

/**
 * One step of a bundle update on [platformType]: given the bundle and how the update was asked
 * for, it answers the bundle configs the step leaves for the next one.
 */
abstract class BundleUpdater(val platformType: PlatformType) {

    /** Whether the step runs in an update. */
    abstract val isEnabled: Boolean

    abstract fun updateBundles(
        bundleId: String,
        forceUpdate: Boolean,
        isSilent: Boolean,
        versionCode: Int,
        isOffline: Boolean?,
        requestStepContext: UpdateStepContext,
        listener: UpdateStepListener?
    ): Single<ConfigResult<RemoteBundleConfig>>
}
