/*
 * Decides per player whether to force a fallback from hardware to software decoding, bounded by
 * counts read from JSON. The pre-pull player count and the switched-decoder count live in the
 * companion, so every instance shares them, while mHasSet lets each instance count at most once.
 * setMediaPlayer must come first, or the option calls are skipped by their null-safe calls.
 */
package com.kwai.video.waynelive

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.player.IKwaiMediaPlayer

class DecoderSwitchStrategy {
    /**
     * JSON names differ from the property names: xPlayers and ySoftDecoders.
     */
    @SerializedName("xPlayers")
    var firstPlayerThreshold: Int = 0

    @SerializedName("ySoftDecoders")
    var targetSwitchDecoderNum: Int = 0

    @SerializedName("enableFixSurface")
    var enableFixSurface: Long = 0

    @SerializedName("disableOesSurface")
    var disableOesSurface: Long = 0

    /**
     * Set once this instance has counted toward currentSwitchDecoderNum, which blocks further
     * enabling on it.
     */
    private var mHasSet: Boolean = false

    private var mLiveMediaPlayer: IKwaiMediaPlayer? = null

    constructor() {
        this.mHasSet = false
    }

    companion object {
        /**
         * Neither counter is decremented anywhere here.
         */
        private var currentPrePullPlayerNum = 0
        private var currentSwitchDecoderNum = 0
    }

    fun addPrePullPlayerNum() {
        currentPrePullPlayerNum++
    }

    fun setMediaPlayer(liveMediaPlayer: IKwaiMediaPlayer) {
        if (PatchProxy.applyVoidOneRefs(liveMediaPlayer, this, DecoderSwitchStrategy::class.java, "1")) return;
        mLiveMediaPlayer = liveMediaPlayer
    }

    fun enableFirstXPlayersUseYSoftDecoders(num: Long, isUsingSoftDecoder: Boolean) {
        if (PatchProxy.isSupport(DecoderSwitchStrategy::class.java) && PatchProxy.applyVoidTwoRefs(num, isUsingSoftDecoder,this, DecoderSwitchStrategy::class.java,"2")) return;
        // With threshold 2 and one counted pre-pull, players numbered up to 3 qualify while fewer
        // than targetSwitchDecoderNum switches are counted. A player already on a soft decoder
        // still gets the options, but it is not counted and mHasSet stays false.
        if (currentSwitchDecoderNum < targetSwitchDecoderNum && num <= firstPlayerThreshold + currentPrePullPlayerNum && !mHasSet) {
            if (!isUsingSoftDecoder) {
                currentSwitchDecoderNum++;
                mHasSet = true
            }

            mLiveMediaPlayer?.setOption(4, "decoder-switch-mode", 0L);
            mLiveMediaPlayer?.setOption(4, "enable-force-fallback-soft", 1L); //打开开关
            mLiveMediaPlayer?.setOption(4, "decoder-switch-fix-surface", enableFixSurface); //修复surface
            mLiveMediaPlayer?.setOption(4, "enable-render-opt-for-decoder-switch", disableOesSurface); //是否耗oes
        }
    }

    /**
     * Resets the four options without touching the counters or mHasSet.
     */
    fun disableFirstXPlayersUseYSoftDecoders() {
        if (PatchProxy.applyVoid(null,this, DecoderSwitchStrategy::class.java,"3")) return;
        mLiveMediaPlayer?.setOption(4, "decoder-switch-mode", -1L); //关闭硬转软
        mLiveMediaPlayer?.setOption(4, "enable-force-fallback-soft", 0L); //关闭开关
        mLiveMediaPlayer?.setOption(4, "decoder-switch-fix-surface", 0L);
        mLiveMediaPlayer?.setOption(4, "enable-render-opt-for-decoder-switch", 0L) //关闭耗oes

    }

    override fun toString(): String {
        var proxy = PatchProxy.apply(null, this, DecoderSwitchStrategy::class.java,"4");
        if (proxy != PatchProxyResult::class.java) return proxy as String;
        // Omits disableOesSurface.
        return "[firstPlayerThreshold=$firstPlayerThreshold], [targetSwitchDecoderNum=$targetSwitchDecoderNum], [enableFixSurface=$enableFixSurface]"
    }
}
