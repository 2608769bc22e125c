/*
 * Builds and logs the stat event sent when a preload starts, carrying the gap since the previous
 * preload and, for the first one, the time since init.
 */
package preload

import com.google.gson.annotations.SerializedName
import com.kwai.kxb.KxbManager
import com.kwai.kxb.PlatformType
import com.kwai.kxb.preload.PreloadSource
import com.kwai.kxb.stat.StatLogger
import preloadcore.PreloadStatus

object PreloadStatLogger {
    private const val START_EVENT_NAME = "kxb_v2_preload_start"

    fun logStart(
        type: PlatformType?,
        preloadSource: PreloadSource,
        startTime: Long,
        endTime: Long
    ) {
        val firstPreload = !PreloadStatus.hasPreloaded.get()
        // -1 marks that there is no previous preload to measure from; otherwise startTime 1000 and
        // endTime 61000 give 60000.
        val duration = if (firstPreload) -1 else endTime - startTime
        // Time since KxbManager init is sent only for the first preload, else null.
        val initCost = if (firstPreload) {
            System.currentTimeMillis() - KxbManager.getInitTimestamp()
        } else null
        val event = PreloadStartEvent(
            platformType = type?.logName,
            preloadSource = preloadSource.logValue,
            duration = duration,
            firstPreload = firstPreload,
            durationSinceInit = initCost
        )

        StatLogger.log(START_EVENT_NAME, event)
    }

    /**
     * The event's field names in the logged JSON come from the SerializedName annotations.
     */
    class PreloadStartEvent constructor(
        @SerializedName("bizType") val platformType: String?,
        @SerializedName("preloadType") val preloadSource: String,
        @SerializedName("duration") val duration: Long,
        @SerializedName("firstPreload") val firstPreload: Boolean,
        @SerializedName("durationSinceInit") val durationSinceInit: Long?
    )
}
