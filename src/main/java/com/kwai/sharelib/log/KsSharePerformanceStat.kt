package com.kwai.sharelib.log

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/**
 * Timing of one share task ([eventKey], see [KsSharePerformanceStatEventKey]): the moments it
 * passed ([timeStamp], wall-clock ms by key) and the time its steps took ([timeCost], ms by key),
 * plus the kind of image it shared.
 */
class KsSharePerformanceStat(@KsSharePerformanceStatEventKey val eventKey: String) {
    val timeStamp: MutableMap<String, Long> = ConcurrentHashMap()
    val timeCost: MutableMap<String, Long> = ConcurrentHashMap()

    /** "bigPicture" or "cover"; null when no image was shared. */
    var originImageType: String? = null
    var customizedImage: Boolean = false

    private val startElapsed = SystemClock.elapsedRealtime()
    private val starts = ConcurrentHashMap<String, Long>()

    @Volatile
    var isFinished: Boolean = false
        private set

    /** Milliseconds since the task started. */
    val elapsedMillis: Long
        get() = SystemClock.elapsedRealtime() - startElapsed

    /** Records that the task reached [key] now. */
    fun E(@KsSharePerformanceStatTimestampKey key: String) {
        timeStamp[key] = System.currentTimeMillis()
    }

    /** Records the kind of image the share uses. */
    fun D(imageType: String) {
        originImageType = imageType
    }

    /** Starts timing the step [key]. */
    fun begin(@KsSharePerformanceStatTimeCostKey key: String) {
        starts[key] = SystemClock.elapsedRealtime()
    }

    /** Ends timing the step [key] started with [begin]. */
    fun end(@KsSharePerformanceStatTimeCostKey key: String) {
        val start = starts.remove(key) ?: return
        timeCost[key] = SystemClock.elapsedRealtime() - start
    }

    /** How the task ended ("send_succeed", "send_failed"); null until it finishes with one. */
    var result: String? = null
        private set

    /** Ends the task with its result; only the first end counts. */
    fun finish(result: String) {
        if (isFinished) return
        this.result = result
        finish()
    }

    /** Ends the task: its total time is recorded once. */
    fun finish() {
        if (isFinished) return
        isFinished = true
        timeCost[KsSharePerformanceStatTimeCostKey.TOTAL_COST] = SystemClock.elapsedRealtime() - startElapsed
    }
}
