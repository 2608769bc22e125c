// Stand-in for the bundle update service's client (the maker's bundle-download server; outside
// code): it runs the update steps of one platform (ask the server, download, install). No such
// server is reachable here, so every check finds no update and every fetch finds no bundle.
package update

import bundle.BundleEntity
import bundle2.BundleSet
import com.kwai.kxb.PlatformType
import com.kwai.kxb.update.log.KxbException
import com.kwai.kxb.update.log.KxbExceptionCode
import com.kwai.kxb.update.model.DownloadPriority
import io.reactivex.Single
import java.util.concurrent.CancellationException

class UpdateStepRunner(val platformType: PlatformType) {

    /** Checks the server for updates of every bundle of the platform: none are offered. */
    fun checkUpdates(priority: DownloadPriority, updateStepContext: UpdateStepContext): Single<BundleSet> {
        val cancelSource = updateStepContext.cancelSource
        if (cancelSource != null) {
            return Single.error(CancellationException("update cancelled by $cancelSource"))
        }
        return Single.just(BundleSet(emptyList()))
    }

    /** Fetches [bundleId] (a version, or 0 for the newest) from the server: none is available. */
    fun fetchBundle(
        bundleId: String,
        priority: DownloadPriority,
        versionCode: Int,
        updateStepContext: UpdateStepContext,
    ): Single<BundleEntity> {
        val cancelSource = updateStepContext.cancelSource
        if (cancelSource != null) {
            return Single.error(CancellationException("update cancelled by $cancelSource"))
        }
        return Single.error(
            KxbException(KxbExceptionCode.DOWNLOAD_ERROR, "no bundle $bundleId for $platformType on the update server")
        )
    }

    companion object {
        /** Runs one update check of [updateManager]'s platform. */
        @JvmStatic
        fun execute(
            updateManager: UpdateStepRunner,
            priority: DownloadPriority,
            isLaunchAppStage: Boolean,
            multiPlatform: Boolean,
            updateStepContext: UpdateStepContext,
        ): Single<BundleSet> = updateManager.checkUpdates(priority, updateStepContext)
    }
}
