package preload

import android.annotation.SuppressLint
import bundle2.BundleSet
import com.kwai.kxb.PlatformType
import com.kwai.kxb.preload.PreloadSource
import com.kwai.kxb.service.ExpConfig
import com.kwai.kxb.update.KxbUpdateManagerFactory
import com.kwai.kxb.update.model.DownloadPriority
import io.reactivex.Single
import io.reactivex.exceptions.CompositeException
import preloadcore.PreloadStatus
import update.UpdateStepContext
import update.UpdateStepRunner

object PreloadManager {

    @Volatile
    private var currentSession: PreloadSession? = null

    private fun logPreloadError(type: PlatformType?, e: Throwable) {
        // a zipped failure is reported by its last cause
        val error = (e as? CompositeException)?.exceptions?.lastOrNull() ?: e
        PreloadLogger.log(type, "preload failed", error)
    }

    @SuppressLint("CheckResult")
    fun startPreload(
        type: PlatformType?,
        startTime: Long,
        endTime: Long,
        preloadSource: PreloadSource,
    ) {
        currentSession?.let { session ->
            if (!session.isFinished) {
                PreloadLogger.log(null, "last preload is not finished")
                // Strategy 0 lets both preloads run, 1 keeps the running one and drops this
                // request, and 2 cancels the running one first. Any other value behaves like 0.
                when (ExpConfig.preloadConflictStrategy()) {
                    0 -> {
                        PreloadLogger.log(null, "ignore last preload, start new preload")
                    }
                    1 -> {
                        PreloadLogger.log(null, "ignore last preload, cancel new preload")
                        return
                    }
                    2 -> {
                        session.cancel("new preload")
                        PreloadLogger.log(null, "cancel last preload, start new preload")
                    }
                }
            }
        }

        PreloadStatLogger.logStart(
            type,
            preloadSource,
            startTime,
            endTime
        )

        // A null type preloads every platform type. A specific type preloads only that one.
        val validPlatformTypes = type?.let { listOf(it) } ?: PlatformType.values().toList()

        if (validPlatformTypes.isEmpty()) {
            PreloadLogger.log(null, "preload not allowed, just return.")
            return
        }

        val multiPlatform = validPlatformTypes.size > 1
        // Each platform gets its own context, kept in the session so that cancelling can stop its
        // downloads.
        val updateStepContextMap = validPlatformTypes.associateWith { UpdateStepContext() }

        val singles = validPlatformTypes
            .map { platformType ->
                UpdateStepRunner.execute(
                    updateManager = KxbUpdateManagerFactory.getUpdateManager(platformType),
                    priority = DownloadPriority.Low,
                    isLaunchAppStage = true,
                    multiPlatform = multiPlatform,
                    updateStepContext = updateStepContextMap[platformType]!!
                )
                    .doOnError { logPreloadError(platformType, it) }
                    .onErrorReturnItem(BundleSet(emptyList()))
            }
        // The zip emits only after every platform has finished. Its value is ignored.
        val disposable = Single.zip(singles) { true }
            .doFinally {
                // mark that a preload has finished
                val preloadStatus = PreloadStatus
                // doFinally also runs on error and on dispose, so a cancelled preload is marked
                // finished too.
                if (!preloadStatus.finished.get()) {
                    preloadStatus.finished.set(true)
                }
            }
            .subscribe({
                PreloadLogger.log(type, "preload completed")
            }, { error ->
                logPreloadError(type, error)
            })
        // This replaces any earlier session, so cancelPreload only reaches the latest preload.
        currentSession = PreloadSession(disposable, updateStepContextMap.values.toList())
    }

    fun cancelPreload(cancelSource: String) {
        val session = currentSession ?: return
        // Returns quietly when nothing has started or the last preload has already ended.
        if (session.isFinished) return

        session.cancel(cancelSource)
        PreloadLogger.log(null, "cancel previous preload")
    }
}
