/*
 * Starts and tracks background preloads that run the update steps for one platform type or all of
 * them. preload checks that none is running and that the minimum interval has passed, records the
 * start time and calls startPreload, which settles a clash with an unfinished session, logs a
 * start event, runs one update per platform in parallel and stores the new session. isPreloading,
 * cancelPreload and the clash check all read that one currentSession.
 */
package preload

import android.annotation.SuppressLint
import bundle2.BundleSet
import com.kwai.kxb.KxbManager
import com.kwai.kxb.PlatformType
import com.kwai.kxb.preload.PreloadSource
import com.kwai.kxb.service.ExpConfig
import com.kwai.kxb.update.KxbUpdateManagerFactory
import com.kwai.kxb.update.model.DownloadPriority
import com.kwai.kxb.utils.KxbSchedulers
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import io.reactivex.exceptions.CompositeException
import preloadcore.PreloadStatus
import update.UpdateStepContext
import update.UpdateStepRunner

object PreloadManager {

    /**
     * Only the newest session is kept; volatile so a check from another thread sees the latest
     * one.
     */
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
                // Strategy 0 lets the old session run on and starts another, 1 drops this call, 2
                // cancels the old one first; any other value matches no branch and goes on like 0.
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

        // A null type means every platform type is preloaded.
        val validPlatformTypes = type?.let { listOf(it) } ?: PlatformType.values().toList()

        if (validPlatformTypes.isEmpty()) {
            PreloadLogger.log(null, "preload not allowed, just return.")
            return
        }

        val multiPlatform = validPlatformTypes.size > 1
        // Each platform gets its own UpdateStepContext so the session can later cancel each one's
        // work.
        val updateStepContextMap = validPlatformTypes.associateWith { UpdateStepContext() }

        // Each per-platform failure is logged and turned into an empty BundleSet, so one platform
        // failing does not stop the others in the zip.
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
        // The zip waits for all platforms and ignores their results; its disposable becomes the
        // session's finished flag, and doFinally runs on success, error or dispose.
        val disposable = Single.zip(singles) { true }
            .doFinally {
                // mark that a preload has finished
                val preloadStatus = PreloadStatus
                if (!preloadStatus.finished.get()) {
                    preloadStatus.finished.set(true)
                }
            }
            .subscribe({
                PreloadLogger.log(type, "preload completed")
            }, { error ->
                logPreloadError(type, error)
            })
        // Replaces any earlier session, which can then no longer be reached through cancelPreload.
        currentSession = PreloadSession(disposable, updateStepContextMap.values.toList())
    }

    private const val MIN_PRELOAD_INTERVAL_KEY = "kxb_min_preload_interval_ms"
    private const val DEFAULT_MIN_PRELOAD_INTERVAL_MS = 60_000L

    /** When the last preload started (ms); 0 before the first. */
    @Volatile
    private var lastPreloadTime: Long = 0L

    /** Whether a preload is running now. */
    fun isPreloading(): Boolean = currentSession?.isFinished == false

    /**
     * Whether a preload may start now: none is running and the last one started at least the
     * switch's minimum interval ago.
     */
    fun isPreloadAllowed(): Boolean {
        if (isPreloading()) return false
        // Nothing has started yet, so no interval applies.
        if (lastPreloadTime == 0L) return true
        // The interval comes from the switch provider when a config is set; a null value or no
        // config uses 60000 ms.
        val minInterval = if (KxbManager.hasConfig()) {
            KxbManager.getConfig().getSwitchProvider()
                .getValue(MIN_PRELOAD_INTERVAL_KEY, Long::class.java, DEFAULT_MIN_PRELOAD_INTERVAL_MS)
                ?: DEFAULT_MIN_PRELOAD_INTERVAL_MS
        } else {
            DEFAULT_MIN_PRELOAD_INTERVAL_MS
        }
        // Example: last start 100000 ms, now 150000 ms and interval 60000 ms give 50000 < 60000,
        // so not allowed.
        return System.currentTimeMillis() - lastPreloadTime >= minInterval
    }

    /** Preloads [type] (every platform when null) now; unless [force], only when a preload is allowed. */
    fun preload(type: PlatformType?, preloadSource: PreloadSource, force: Boolean) {
        if (!force && !isPreloadAllowed()) {
            PreloadLogger.log(type, "preload not allowed now")
            return
        }
        // The new start time is recorded before startPreload runs, so it counts even if
        // startPreload then returns early.
        val now = System.currentTimeMillis()
        val last = lastPreloadTime
        lastPreloadTime = now
        // Passes the previous start and now: last 1000 and now 61000 give a 60000 ms gap for the
        // start event; on the first call both are now.
        startPreload(type, if (last == 0L) now else last, now, preloadSource)
    }

    /** Preloads [type] after [delay] ms, if a preload is allowed then. */
    fun preload(type: PlatformType, preloadSource: PreloadSource, delay: Long) {
        // Runs on the IO scheduler with force false, so whether a preload is allowed is checked
        // when the delay ends.
        KxbSchedulers.IO.scheduleDirect({ preload(type, preloadSource, false) }, delay, TimeUnit.MILLISECONDS)
    }

    fun cancelPreload(cancelSource: String) {
        val session = currentSession ?: return
        // Nothing to do when no session exists or the last one has already ended.
        if (session.isFinished) return

        session.cancel(cancelSource)
        PreloadLogger.log(null, "cancel previous preload")
    }
}
