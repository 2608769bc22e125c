/*
 * Holds weak-network prediction settings that Gson reads from the "weakNetworkPredictParams"
 * switch JSON, plus runtime state used for pre-pull decisions. fromString builds an instance.
 * getCmtpPredictResult then yields a block score from, in order, a mock list, a switch override or
 * the player's predicted-result map. shouldChangePrePullType and setFirstPrePullTime share the
 * lastOpenVideoLast and lastCloseVideoLast timestamps to enforce minimum gaps between switching
 * pre-pull to video and back. recordPrePullTrigger logs those gaps, and the remaining methods
 * forward JSON or options to KsMediaPlayerInitConfig or a media player.
 */
package com.kwai.video.waynelive

import com.google.gson.annotations.SerializedName
import com.kwai.player.KwaiSwitchProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.player.IKwaiMediaPlayer
import com.kwai.video.player.KsMediaPlayerInitConfig
import com.kwai.video.wayne.player.util.DebugLog
import player.ReleaseExecutor
import gson.GsonBuilderFactory
import kotlin.jvm.JvmField
import org.json.JSONException
import org.json.JSONObject

class CmtpNetworkPredictConfig {
    /**
     * Kept as a Long flag, and setPrePullStartInfoToCmtp sends data only when it is greater than
     * 0.
     */
    @SerializedName("enableWeakNetDataCollect")
    var enableWeakNetDataCollect: Long = 0

    /**
     * Passed unchanged as a player option value by setReportConfigToMediaPlayer.
     */
    @SerializedName("enableWeakNetResultReport")
    var enableWeakNetResultReport: Long = 0

    /**
     * Key looked up in the predicted-result map; getCmtpPredictResult resets an empty value to
     * "value1" before the lookup.
     */
    @SerializedName("cmtpBlockScoreKey")
    var cmtpBlockScoreKey: String = "value1"
    set(value) {
        // The value is assigned only when PatchProxy.applyVoidOneRefs returns false.
        if (!PatchProxy.applyVoidOneRefs(value,this, CmtpNetworkPredictConfig::class.java,"1")) {
            field = value;
        }
             }

    @SerializedName("firstWaitDuration")
    @JvmField
    var firstWaitDuration: Int = 0

    @SerializedName("loopReqDuration")
    @JvmField
    var loopReqDuration: Int = 0

    /**
     * The JSON name differs from the property name, and the value is compared with millisecond
     * differences of System.currentTimeMillis.
     */
    @SerializedName("minGapFromLatestOpenPrePullVideo")
    @JvmField
    var minGapFromLatestOpen: Int = 0

    @SerializedName("minGapFromLatestClosePrePullVideo")
    @JvmField
    var minGapFromLatestClose: Int = 0

    @SerializedName("optCmtpTimer")
    @JvmField
    var optCmtpTimer: Int = 0

    @JvmField
    var isTimerTriggered: Boolean = false
    /**
     * Index into mockPrePullVideoList read by getMockPrePullResult; no method here advances it.
     */
    @JvmField
    var loopCnt: Int = 0

    /**
     * Cursor into cmtpBlockScoreMockList that each getCmtpMockScore call advances; it is never
     * reset here.
     */
    private var cmtpMockIndex = 0

    @SerializedName("enablePreCreateCmtpPredict")
    @JvmField
    var enablePreCreateCmtpPredict : Long = 0

    /**
     * Set by the first setFirstPrePullTime call so later calls change nothing.
     */
    @JvmField
    var firstPrePullRecorded = false

    /**
     * Epoch millis of the last switch to video pre-pull; starting at 0 makes the first gap check
     * pass, e.g. now minus 0 always exceeds a 5000 ms minimum.
     */
    @JvmField
    var lastOpenVideoLast: Long = 0

    @JvmField
    var lastCloseVideoLast: Long = 0

    @SerializedName("strategyType")
    @JvmField
    var strategyType: Int = 0

    @SerializedName("mockPrePullVideoList")
    @JvmField
    var mockPrePullVideoList: MutableList<Int> = ArrayList()

    @SerializedName("cmtpBlockScoreMockList")
    @JvmField
    var cmtpBlockScoreMockList: MutableList<Float> = ArrayList()

    /**
     * Each entry is [time, type (1 for VideoLast, else 0), millis since the opposite switch,
     * required minimum gap]; when null, nothing is recorded.
     */
    @JvmField
    var cmtpPrePullTriggerHistory: MutableList<List<Long>>? = ArrayList()

    /**
     * Returns successive mock values, then 0 once exhausted; with [0.3, 0.8], calls yield 0.3,
     * 0.8, 0.0.
     */
    fun getCmtpMockScore(): Float {
        // Any result other than the PatchProxyResult class replaces this method's own result.
        val proxy = PatchProxy.apply(null, this, CmtpNetworkPredictConfig::class.java, "4")
        if (proxy != PatchProxyResult::class.java) return (proxy as Number).toFloat()
        if (cmtpMockIndex >= cmtpBlockScoreMockList.size) return 0.0f
        return cmtpBlockScoreMockList[cmtpMockIndex++]
    }

    /**
     * 首先看是否Mock => 再看是否直接返回 => 再走正常流程
     */
    fun getCmtpPredictResult(): Float {
        val proxy = PatchProxy.apply(null, this, CmtpNetworkPredictConfig::class.java, "5")
        if (proxy != PatchProxyResult::class.java) return (proxy as Number).toFloat()

        // A non-empty mock list wins even after it is exhausted, so the result becomes 0 instead
        // of falling through to the real score.
        if (cmtpBlockScoreMockList.size > 0) {
            return getCmtpMockScore()
        }

        val switchProvider = LivePlayerInitModule.getConfig().switchProvider
        val mockResultString = switchProvider
            .getString("cmtpScoreMock", "-2.0")
        // A null or unparsable switch value becomes -2.0; only a strictly positive override is
        // used, and it is not clamped, so "3" returns 3.0.
        val mockResult = (mockResultString ?: "-2.0").toDoubleOrNull() ?: -2.0
        if (mockResult > 0) {
            return mockResult.toFloat()
        }

        if (cmtpBlockScoreKey == "") cmtpBlockScoreKey = "value1"
        // A null map yields 0.
        val scoreMap: Map<String, String>? = KsMediaPlayerInitConfig.getCmtpPredictedResult()
        if (scoreMap == null) {
            return 0f
        } else {
            val score = scoreMap[cmtpBlockScoreKey]
            // A missing key or non-numeric value gives 0, and the result is clamped to [0, 1], so
            // "1.7" becomes 1.0 and "-0.2" becomes 0.
            var result = score?.toFloatOrNull() ?: 0f
            if (result < 0) result = 0f
            if (result > 1) result = 1f
            return result
        }
    }

    fun getMockPrePullResult(): Boolean {
        val proxy = PatchProxy.apply(null, this, CmtpNetworkPredictConfig::class.java, "11")
        if (proxy != PatchProxyResult::class.java) return proxy as Boolean
        // With list [0, 1], loopCnt 1 gives true, while loopCnt 2 is out of range and gives false.
        return mockPrePullVideoList.size > loopCnt && mockPrePullVideoList[loopCnt] == 1
    }
    /**
     * @param startInfo live_play_session_id
     */
    fun setPrePullStartInfoToCmtp(startInfo: String, score: Float, bizType: String, isPrePull: Int) {
        if (PatchProxy.isSupport(CmtpNetworkPredictConfig::class.java) && PatchProxy.applyVoidFourRefs(startInfo, score, bizType, isPrePull, this, CmtpNetworkPredictConfig::class.java, "6")) {
            return
        }

        if (enableWeakNetDataCollect > 0) {
            val json = JSONObject()
            json.put("live_play_session_id", startInfo)
            json.put("eve_block_score", score)
            // A bizType that is not an integer is sent as -1.
            var bt = -1
            try {
                bt = bizType.toInt();
            } catch (e: Exception) {

            }

            json.put("biz_type", bt);
            json.put("is_preInit", isPrePull);
            // Type 1 marks pre-pull start info, and setRtmPredictInfoToCmtp sends type 2 through
            // the same call, matching SET_INFO_FLAG_PREPULL and SET_INFO_FLAG_RTM.
            json.put("type", 1);

            KsMediaPlayerInitConfig.setPrePullStartInfoToCmtp(json.toString())
        }
    }

    fun setReportConfigToMediaPlayer(liveMediaPlayer: IKwaiMediaPlayer) {
        if (PatchProxy.applyVoidOneRefs(liveMediaPlayer, this, CmtpNetworkPredictConfig::class.java, "2")) {
            return
        }
        liveMediaPlayer.setOption(4, "report-cmtp-weak-net-predict-result", enableWeakNetResultReport)
    }

    fun setQosInfoToMediaPlayer(qosString: String) {
        if (PatchProxy.applyVoidOneRefs(qosString, this, CmtpNetworkPredictConfig::class.java, "3")) {
            return
        }
        // The hand-off is given to ReleaseExecutor.execute2 rather than made inline.
        ReleaseExecutor.execute2({
            KsMediaPlayerInitConfig.setCmtpLiveStatJson(qosString)
        })
    }

    @Throws(JSONException::class)
    fun setRtmPredictInfoToCmtp(headers: Map<String,String>?) {
        if (PatchProxy.applyVoidOneRefs(headers, this, CmtpNetworkPredictConfig::class.java, "7")) {
            return
        }
        if (headers != null) {
            val flag = try {
                // A missing header returns from the whole method, and a non-integer value also
                // returns via the catch, so nothing is sent in either case.
                val t = headers["networkPredictionModelFlag"] ?: return
                t.toInt();
            } catch (e: Exception) {
                return
            }
            val json = JSONObject()
            json.put("flag", flag);
            json.put("type", 2)

            KsMediaPlayerInitConfig.setPrePullStartInfoToCmtp(json.toString())
        }
    }

    fun setFirstPrePullTime(prePullType: Int) {
        if (PatchProxy.isSupport(CmtpNetworkPredictConfig::class.java) && PatchProxy.applyVoidOneRefs(prePullType, this, CmtpNetworkPredictConfig::class.java, "9")) {
            return
        }
        if (firstPrePullRecorded) return
        firstPrePullRecorded = true
        val now = System.currentTimeMillis()
        // Types other than VideoLast and AudioOnly leave both timestamps unchanged.
        if (prePullType == LivePlayerPrePullType.VideoLast.code) {
            lastOpenVideoLast = now
        }
        else if (prePullType == LivePlayerPrePullType.AudioOnly.code) {
            lastCloseVideoLast = now
        }
    }

    fun recordPrePullTrigger(time: Long, prePullType: Int) {
        if (PatchProxy.isSupport(CmtpNetworkPredictConfig::class.java) && PatchProxy.applyVoidTwoRefs(time, prePullType, this, CmtpNetworkPredictConfig::class.java, "10")) {
            return
        }
        // The gap is measured from the opposite kind of switch: for VideoLast it counts from the
        // last audio-only switch, otherwise from the last video switch.
        val preGap = if (prePullType == LivePlayerPrePullType.VideoLast.code)
            System.currentTimeMillis() - lastCloseVideoLast
        else
            System.currentTimeMillis() - lastOpenVideoLast

         val minGap = if (prePullType == LivePlayerPrePullType.VideoLast.code)
            minGapFromLatestClose.toLong()
         else
            minGapFromLatestOpen.toLong()

        val type = if (prePullType == LivePlayerPrePullType.VideoLast.code)
            1L
        else
            0L

        cmtpPrePullTriggerHistory?.add(listOf(time, type, preGap, minGap))
    }

    /**
     * @return if pull type should be change
     */
    fun shouldChangePrePullType(isPrePullingVideo: Int, wantPrePullVideo: Int): Int {
        if (PatchProxy.isSupport(CmtpNetworkPredictConfig::class.java)) {
            val proxy = PatchProxy.applyTwoRefs(isPrePullingVideo, wantPrePullVideo, this, CmtpNetworkPredictConfig::class.java, "8")
            if (proxy != PatchProxyResult::class.java) return (proxy as Number).toInt()
        }
        // Returns 0 when nothing would change.
        if (isPrePullingVideo == wantPrePullVideo) return 0
        val now = System.currentTimeMillis()
        // Switching to video needs minGapFromLatestClose millis since the last audio-only switch;
        // e.g. with gap 3000 and a close at 10000, now 12000 returns 0 and now 13000 stamps the
        // open time and returns 1.
        if (wantPrePullVideo == LivePlayerPrePullType.VideoLast.code) {
            if (now - lastCloseVideoLast >= minGapFromLatestClose) {
                lastOpenVideoLast = now
                return 1
            }
            else return 0
        }
        // Any other wanted type is handled as a switch to audio-only, gated by
        // minGapFromLatestOpen, and on success it stamps the close time.
        if (now - lastOpenVideoLast < minGapFromLatestOpen) {
            return 0
        }
        lastCloseVideoLast = now
        return 1
    }
    override fun toString(): String {
        val proxy = PatchProxy.apply(null, this, CmtpNetworkPredictConfig::class.java, "12")
        if (proxy != PatchProxyResult::class.java) return proxy as String
        // Omits strategyType, the mock lists and the runtime state.
        return "[collect:${enableWeakNetDataCollect}]" +
            "[report:${enableWeakNetResultReport}]" +
            "[key:${cmtpBlockScoreKey}]" +
            "[first:${firstWaitDuration}]" +
            "[loopdur:${loopReqDuration}]" +
            "[minOpen:${minGapFromLatestOpen}]" +
            "[minClose:${minGapFromLatestClose}]" +
            "[optCmtp:${optCmtpTimer}]"+
            "[preCreate:${enablePreCreateCmtpPredict}]"
    }
    companion object {
        const val TAG: String = "CmtpNetworkPredictConfig"

        const val SET_INFO_FLAG_PREPULL = 1
        const val SET_INFO_FLAG_RTM = 2

        fun fromString(switchProvider: KwaiSwitchProvider, tag: String): CmtpNetworkPredictConfig {
            val proxy = PatchProxy.applyTwoRefs(switchProvider, tag, this, Companion::class.java, "1")
            if (proxy != PatchProxyResult::class.java)
                return proxy as CmtpNetworkPredictConfig

            var parseConfig: CmtpNetworkPredictConfig

            // The default "{}" parses to an instance with every field at its default.
            val json = switchProvider.getJSON("weakNetworkPredictParams", "{}")

            try {
                val gson = GsonBuilderFactory().create()
                val cmtpNetworkPredictConfig = gson.fromJson(json, CmtpNetworkPredictConfig::class.java)
                DebugLog.i(tag, "CmtpNetworkPredictConfig" + "CmtpNetworkPredictConfig: " + cmtpNetworkPredictConfig.toString())
                parseConfig = cmtpNetworkPredictConfig
            } catch (e: Exception) {
                DebugLog.i(tag, "CmtpNetworkPredictConfigexception to parse: $json exception: ${e.localizedMessage}")
                parseConfig = CmtpNetworkPredictConfig()
            }
            return parseConfig
        }
    }
}
