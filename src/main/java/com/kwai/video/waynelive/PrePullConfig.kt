/*
 * Holds the live pre-pull and prefetch switches read from the "PlayerLivePrePullConfig" JSON
 * switch, and decides for one player whether to pre-pull video and whether to prefetch. fromString
 * parses the JSON with Gson, falls back to a default instance when parsing fails, and copies
 * antiSensitiveScore from LivePlayerInitModule.config. shouldPrefetch and shouldPrePullVideo each
 * work out their answer on the first call and store it in needPrefetch or needPrePullVideo. The
 * pre-pull path goes from the strategy stat's "prePullVideo" code to sceneType, then through the
 * mobile-network check, then to livePrePullType. The biz and scene lookups match on sceneType, so
 * they only find scene-specific entries after ifPrePullVideoAllowInner has set it.
 */
package com.kwai.video.waynelive

import com.google.gson.annotations.SerializedName
import com.kwai.player.KwaiSwitchProvider
import com.kwai.video.hodor.NetworkMonitor
import com.kwai.video.wayne.player.util.DebugLog
import app.serialization.GsonBuilderFactory
import kotlin.jvm.JvmField

class PrePullConfig {
    @SerializedName("enable")
    var enablePrePull: Boolean = false

    @SerializedName("videoLastDurationConfig")
    var videoLastDurationConfig: List<VideoLastDurationModel>? = null

    @SerializedName("audioOnly")
    var enableAudioOnly: Boolean = false

    @SerializedName("loopCnt")
    @JvmField
    var loopCnt = 0

    /**
     * Has no SerializedName, so Gson maps it by its field name. shouldLoop compares loopCnt
     * against it, and nothing in this class changes it.
     */
    @JvmField
    var hasLoopCnt = 0

    @SerializedName("repeatInterval")
    var intervalTime = 0

    @SerializedName("videoLastTrafficLimit")
    var videoLastTrafficLimit: Long = 0

    @SerializedName("videoLast4GLimit")
    var videoLast4GLimit: List<VideoLastNetModel>? = null

    @SerializedName("videoLast5GLimit")
    var videoLast5GLimit: List<VideoLastNetModel>? = null

    @SerializedName("videoLastWiFiLimit")
    var videoLastWiFiLimit: List<VideoLastNetModel>? = null

    @SerializedName("videoLastHalfDropCnt")
    var videoLastHalfDropCnt = 0

    @SerializedName("prefetch")
    var prefetch = false

    @SerializedName("prefetchBizList")
    var prefetchBizList: List<String>? = null

    @SerializedName("videoPullLastBizList")
    var videoPullLastBizList: List<String>? = null

    @SerializedName("disableAnchorAllow")
    var disableAnchorAllow = false

    @SerializedName("videoLastMobileNetSceneTypeAllow")
    var videoLastMobileNetSceneTypeAllow: List<String>? = null

    @SerializedName("VideoLastAdaptiveHalfDrop")
    var VideoLastAdaptiveHalfDrop = 0

    /**
     * With the default of -100.0, the default antiSensitiveScore of 0.0 passes the check in
     * isSceneAllowMobilePrePull.
     */
    @SerializedName("antiSensitiveScoreThreshold")
    var antiSensitiveScoreThreshold = -100.0

    /**
     * fromString overwrites this after parsing, so any JSON value for it is replaced.
     */
    @JvmField
    var antiSensitiveScore: Double = 0.0

    /**
     * Stays empty until ifPrePullVideoAllowInner converts a strategy code, so until then the
     * lookups only match entries whose scene is "".
     */
    @JvmField
    var sceneType = ""

    /**
     * Holds the start timestamp after setPrePullWaitStartDurationMsStart, then the elapsed
     * milliseconds after setPrePullWaitStartDurationMsEnd.
     */
    @JvmField
    var prePullWaitStartDurationMs: Long = 0

    @JvmField
    var prePullVideoAnchorLimit: Boolean = false

    /**
     * -1 means not yet worked out. Otherwise it holds the cached answer, 1 for yes and 0 for no.
     */
    var needPrePullVideo = -1
    var needPrefetch = -1

    /**
     * Wi-Fi (type 1), or having no allow list, always passes. On other networks a score below the
     * threshold rejects, for example a score of -150 against -100. Otherwise sceneType must be in
     * the allow list.
     */
    fun isSceneAllowMobilePrePull(networkType: Int): Boolean {
        if (networkType == 1 || videoLastMobileNetSceneTypeAllow == null) {
            return true
        }
        if (antiSensitiveScore < antiSensitiveScoreThreshold) {
            return false
        }
        return videoLastMobileNetSceneTypeAllow?.contains(sceneType) ?: false
    }

    fun shouldLoop(): Boolean {
        // loopCnt -1 means unlimited. For example, loopCnt 2 allows hasLoopCnt values 0, 1 and 2.
        return (loopCnt == -1 || loopCnt >= hasLoopCnt)
    }

    fun isPrefetchBiz(bizType: String?): Boolean {

        if (prefetchBizList == null) {
            return false
        }

        // "-1" as the first entry allows every biz
        if (prefetchBizList!!.size > 0 && prefetchBizList!![0] == "-1") {
            return true
        }

        return prefetchBizList!!.contains(bizType)
    }

    /**
     * Same rule as isPrefetchBiz: a null list rejects, a first entry of "-1" accepts every biz,
     * and otherwise the biz must be in the list.
     */
    fun isVideoPullLastBiz(bizType: String?): Boolean {
        if (videoPullLastBizList == null) {
            return false
        }

        if (videoPullLastBizList!!.size > 0 && videoPullLastBizList!![0] == "-1") {
            return true
        }

        return videoPullLastBizList!!.contains(bizType)
    }

    fun setPrePullWaitStartDurationMsStart() {
        // Keeps the first timestamp if it is called again. After the end call the field stays
        // positive, so it is not restarted either.
        if (prePullWaitStartDurationMs > 0) {
            return
        }
        prePullWaitStartDurationMs = System.currentTimeMillis()
    }

    fun setPrePullWaitStartDurationMsEnd() {
        if (prePullWaitStartDurationMs <= 0) {
            return
        }
        prePullWaitStartDurationMs = System.currentTimeMillis() - prePullWaitStartDurationMs
    }

    fun shouldPrefetch(playerStrategyStat: MutableMap<String, String>?, bizType: String?): Boolean {
        // Returns the cached answer, so later calls ignore a changed map or biz.
        if (needPrefetch >= 0) {
            return needPrefetch == 1
        }
        var enable = prefetch
        if (playerStrategyStat != null) {
            // A "prefetch" entry in the strategy stat overrides the config flag: "1" enables it,
            // any other number disables it, and text that is not a number leaves it false. With no
            // entry, the config flag stands.
            playerStrategyStat["prefetch"]?.let {
                enable = false
                try {
                    enable = Integer.parseInt(it) == 1
                } catch (e: java.lang.Exception) {
                }
            }
        }
        needPrefetch = if (enable && isPrefetchBiz(bizType)) {
            1
        } else {
            0
        }
        return needPrefetch == 1
    }

    fun shouldPrePullVideo(
        playerStrategyStat: MutableMap<String, String>?,
        bizType: String?
    ): Boolean {
        // Only the first call evaluates, so later arguments have no effect.
        if (needPrePullVideo < 0) {
            needPrePullVideo = ifPrePullVideoAllowInner(
                playerStrategyStat,
                bizType
            )
        }
        return needPrePullVideo == 1
    }

    fun ifPrePullVideoAllowInner(
        playerStrategyStat: MutableMap<String, String>?,
        bizType: String?
    ): Int {
        if (!enablePrePull) {
            return 0
        }
        var resPrePullVideo = 0
        // A null map, or a missing "prePullVideo" key, leaves the result at 0.
        if (playerStrategyStat != null) {
            val prePullVideoCode = playerStrategyStat["prePullVideo"]
            if (prePullVideoCode != null) {
                try {
                    val sceneTypeCode = prePullVideoCode.toInt()
                    // sceneType is set before the check below, so a code of 0 or less still
                    // updates it. A code that is not a number throws before this assignment and
                    // leaves sceneType as it was.
                    sceneType = LiveEveConfig.convertSceneType(sceneTypeCode)
                    if (sceneTypeCode <= 0) {
                        return 0
                    }
                } catch (e: java.lang.Exception) {
                    return resPrePullVideo
                }

                val networkType = NetworkMonitor.getAdaptiveNetType()
                // 1:wifi 2:4g 5: 5G
                if (!isSceneAllowMobilePrePull(networkType)) {
                    return 0
                } else {
                    // Only the VideoLast type yields 1. AudioOnly yields 0.
                    val prePullType = livePrePullType(bizType, networkType)
                    resPrePullVideo =
                        if (prePullType.code == LivePlayerPrePullType.VideoLast.code) 1 else 0
                }
            }
        }
        return resPrePullVideo

    }

    fun livePrePullType(bizType: String?, networkType: Int): LivePlayerPrePullType {
        // 1:wifi 2:4g 5: 5G
        val videoLastTimePeriod = getVideoLastTimePeriod(bizType, networkType)
        // VideoLast needs the biz to be in videoPullLastBizList, plus either no time period set
        // for this biz, scene and network, or TimePeriodConfig reporting that the period is in
        // effect now.
        return if (isVideoPullLastBiz(bizType) &&
            (videoLastTimePeriod == null || TimePeriodConfig.isTimeEffective(
                videoLastTimePeriod
            ))
        ) {
            LivePlayerPrePullType.VideoLast
        } else {
            LivePlayerPrePullType.AudioOnly
        }
    }

    fun getVideoLastNetModel(networkType: Int): List<VideoLastNetModel>? {
        // Any type other than 2 or 5, including unknown values, uses the Wi-Fi list.
        return when (networkType) {
            2 -> {
                videoLast4GLimit
            }
            5 -> {
                videoLast5GLimit
            }
            else -> {
                videoLastWiFiLimit
            }
        }
    }

    fun videoLastNqeScoreAllow(bizType: String?, networkType: Int, nqeScore: Int): Boolean {
        // A negative score is allowed through, as are a missing model, a missing score and a range
        // that is not two parts. With score "30-80", 50 passes and 90 fails (both bounds are
        // inclusive). With "30-80-90" the split gives three parts, so it passes.
        if (nqeScore < 0) {
            return true
        }
        val netModel =
            getVideoLastNetModel(networkType)?.firstOrNull { it.biz == bizType && it.scene == sceneType }
                ?: return true
        val scoreRange = netModel.score?.split("-") ?: return true
        if (scoreRange.size != 2) return true
        try {
            // If either bound is not a number, the exception is swallowed and the method allows
            // the score.
            val minScore = scoreRange[0].toInt()
            return nqeScore >= minScore && nqeScore <= scoreRange[1].toInt()
        } catch (ex: Exception) {
            //do noting
        }
        return true
    }

    fun getVideoLastTimePeriod(bizType: String?, networkType: Int): String? {
        val netModel =
            getVideoLastNetModel(networkType)?.firstOrNull { it.biz == bizType && it.scene == sceneType }
        val configStr = netModel?.time
        // An empty time counts as no period, and livePrePullType treats that as always in effect.
        return if (configStr.isNullOrEmpty()) null else configStr
    }

    fun getVideoLastDurationTimeConfig(bizType: String?): String? {
        // Uses the first entry that matches both biz and the current sceneType.
        return videoLastDurationConfig?.firstOrNull { it.biz == bizType && it.scene == sceneType }?.time
    }

    fun getVideoLastDurationValue(bizType: String?): Int {
        // Returns 0 when no entry matches.
        return videoLastDurationConfig?.firstOrNull { it.biz == bizType && it.scene == sceneType }?.duration
            ?: 0
    }

    /**
     * Gson model for one entry of videoLastDurationConfig.
     */
    class VideoLastDurationModel {
        @SerializedName("biz")
        var biz: String? = ""

        @SerializedName("duration")
        var duration: Int = 0

        @SerializedName("time")
        var time: String = ""

        @SerializedName("scene")
        var scene: String = ""

        override fun toString(): String {
            return "VideoLastDurationModel(biz='$biz', duration='$duration', time='$time, scene='$scene')"
        }
    }

    /**
     * Gson model for the per-network lists. score is a "min-max" string that
     * videoLastNqeScoreAllow reads.
     */
    class VideoLastNetModel {
        @SerializedName("biz")
        var biz: String? = ""

        @SerializedName("time")
        var time: String? = ""

        @SerializedName("score")
        var score: String? = ""

        @SerializedName("scene")
        var scene: String? = ""

        override fun toString(): String {
            return "VideoLastNetModel(biz='$biz', time='$time', score='$score', scene='$scene')"
        }
    }

    override fun toString(): String {
        return "[enable:$enablePrePull]" +
            "[audioOnly:$enableAudioOnly]" +
            "[loopCnt:$loopCnt]" +
            "[hasLoopCnt:$hasLoopCnt]" +
            "[repeatInterval:$intervalTime]" +
            "[videoLast{[biz:$videoPullLastBizList]" +
            "[videoLastMobileNetSceneTypeAllow:$videoLastMobileNetSceneTypeAllow]" +
            "[videoLast4GLimit:$videoLast4GLimit]" +
            "[videoLast5GLimit:$videoLast5GLimit]" +
            "[videoLastWiFiLimit:$videoLastWiFiLimit]" +
            "[disableAnchorAllow:$disableAnchorAllow]" +
            "[videoLastDurationConfig:$videoLastDurationConfig]" +
            "[traffic:${videoLastTrafficLimit}K]" +
            "[half:$videoLastHalfDropCnt]" +
            "[prefetch:$prefetch]" +
            "[Biz:$prefetchBizList]" +
            "[antiScore:$antiSensitiveScore]"
    }

    companion object {
        /**
         * Reads the switch and builds the config, returning a default instance if anything throws.
         */
        fun fromString(switchProvider: KwaiSwitchProvider, tag: String): PrePullConfig {
            val config =
                switchProvider.getJSON("PlayerLivePrePullConfig", "{}")
            var prePullConfig: PrePullConfig
            try {
                val playerInitModel =
                    LivePlayerInitModule.config
                prePullConfig = GsonBuilderFactory().create().fromJson(config, PrePullConfig::class.java)
                prePullConfig.antiSensitiveScore = playerInitModel.antiSensitiveScore
            } catch (e: Exception) {
                DebugLog.i(
                    tag,
                    " exception to parse prePullConfig: " + config + " exception: " + e.localizedMessage
                )
                // Falls back to defaults, which leave prefetch and pre-pull off.
                prePullConfig =
                    PrePullConfig()
            }
            return prePullConfig
        }
    }
}
