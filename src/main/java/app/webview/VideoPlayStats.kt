/*
 * Accumulates playback metrics for one web-view video, taking every timestamp from
 * SystemClock.elapsedRealtime. Callers pair startPlayTiming with stopPlayTiming, and
 * startPauseTiming with stopPauseTiming. A start time of zero marks that timer as idle, so a stop
 * without a matching start adds nothing.
 */
package app.webview

import android.os.SystemClock
import com.kuaishou.client.log.event.packages.nano.ClientEvent

/**
 * 视频播放统计
 */
class VideoPlayStats(
    val autoPlay: Boolean,
    val videoUrl: String,
    val videoExtra: KsWebViewVideoExtra,
    val urlPackage: ClientEvent.UrlPackage,
) {

    /** 播放次数 */
    var playCount: Int = 0

    /** 总播放时长（毫秒） */
    var totalPlayTime: Long = 0L

    /** 播放开始时间（毫秒） */
    var playStartTime: Long = 0L

    /** 首帧时间 */
    var firstFrameTime: Long = 0L

    /** 暂停开始时间（毫秒） */
    var pauseStartTime: Long = 0L

    /** 总暂停时长（毫秒） */
    var totalPauseTime: Long = 0L

    /** 加载时长 */
    var loadDuration: Long = 0L

    /**
     * 错误信息
     */
    var errorCode: String? = null
    var errorMessage: String? = null

    /**
     * 时间戳
     */
    var createTime: Long = SystemClock.elapsedRealtime()

    // ========== 播放控制方法 ==========

    /**
     * 标记首帧
     */
    fun markFirstFrame() {
        firstFrameTime = SystemClock.elapsedRealtime()
    }

    /**
     * 记录加载时长
     */
    fun recordLoadDuration(time: Long) {
        loadDuration = time
    }

    /**
     * 停止播放计时，累加播放时长
     */
    fun stopPlayTiming() {
        // Example: a start at 1000 and a stop at 4000 add 3000 ms. The start time is then reset to
        // 0, so a second stop adds nothing.
        if (playStartTime > 0) {
            totalPlayTime += SystemClock.elapsedRealtime() - playStartTime
            playStartTime = 0L
        }
    }

    /**
     * 启动播放计时
     */
    fun startPlayTiming() {
        // Each call counts as one play. If the previous timing was never stopped, its start time
        // is overwritten.
        playCount++
        playStartTime = SystemClock.elapsedRealtime()
    }

    /**
     * 开始暂停计时
     */
    fun startPauseTiming() {
        pauseStartTime = SystemClock.elapsedRealtime()
    }

    /**
     * 停止暂停计时，累加暂停时长
     */
    fun stopPauseTiming() {
        if (pauseStartTime > 0) {
            val duration = SystemClock.elapsedRealtime() - pauseStartTime
            // Only positive durations are added to the total.
            if (duration > 0) {
                totalPauseTime += duration
            }
            pauseStartTime = 0L
        }
    }
}
