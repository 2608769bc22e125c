/*
 * Gathers one session's playback statistics through a SessionTimesStatistics instance, and most
 * PlayerSessionApi methods simply forward to it. The expected order has three steps. First
 * attachPlayer clears the released flag. Then onContextCreated sets the flag, records the context
 * hash and detaches the player. Finally the DataReporter report callback sends the final report,
 * but only once the session is released. reportOnRelease sends a final report without waiting for
 * a player.
 */
package app.player.session

import logging.PlayerLogger
import com.kwai.library.kwaiplayerkit.framework.KwaiPlayerKitContext
import com.kwai.library.kwaiplayerkit.framework.statistics.SessionTimesStatistics
import com.kwai.player.qos.KwaiPlayerResultQos
import com.kwai.video.wayne.player.logreport.DataReporter
import com.kwai.video.wayne.player.main.IWaynePlayer
import player.session.ContextStack
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 会话统计数据上报器，负责收集统计数据并进行上报
 */
class SessionReporter : DataReporter, PlayerSessionApi {

    interface ReportCallback {
        fun onReport(data: SessionStatisticsData, topContextId: Int?)
    }

    companion object {
        const val TAG = "ReportHelperOnSession"
    }

    /**
     * 统计数据工具类
     */
    private val statistics = SessionTimesStatistics()

    /**
     * 即将上报的上下文Unit的hashcode
     */
    private var pendingContextHash: Int? = null
    /**
     * The first final report sets this flag, and any later final report is dropped. Nothing in
     * this class clears it, so each instance sends at most one final report.
     */
    private var finalReported: Boolean = false

    /**
     * 保存状态，是否已经调用了入口的release方法
     */
    private var releasedFlag: Boolean = false
    private var releaseContextHash: Int? = null

    // ReportCallback集合，用于回调给入口
    private val exCallbacks = CopyOnWriteArraySet<ReportCallback>()

    override fun report(playerResultQos: KwaiPlayerResultQos?) {
        // The report callback is ignored until onContextCreated has marked the session released.
        if (!releasedFlag) {
            PlayerLogger.logger().i(
                TAG, "receive report callback, but session not release,abort " +
                        statistics.uuid
            )
            return
        }
        // Missing qos data is logged but does not stop the report. The statistics are then sent
        // without a qos update.
        if (playerResultQos == null) {
            PlayerLogger.logger().e(TAG, "No player qos data in callback, ${statistics.uuid}")
        } else {
            this.statistics.updateQos(playerResultQos)
        }
        // If onContextCreated recorded hash A and setPendingContext recorded hash B, A is
        // reported. B is used only when no release hash exists. Both hashes are cleared
        // afterwards.
        val hashCode = releaseContextHash ?: pendingContextHash
        reportData(hashCode, true)
        this.releaseContextHash = null
        this.pendingContextHash = null
    }

    fun onContextCreated(context: KwaiPlayerKitContext?) {
        this.releasedFlag = true
        this.releaseContextHash = context?.hashCode()
        statistics.detachPlayer()
    }

    /**
     * 上报数据
     *
     * @param hashToReport 触发上报的上下文Unit的hashcode
     * @param isFinal 是否为最终上报
     */
    fun reportData(hashToReport: Int?, isFinal: Boolean) {
        if (isFinal) {
            if (finalReported) {
                PlayerLogger.logger().e(TAG, "has report a final data before")
                return
            }
            finalReported = true
        }

        PlayerLogger.logger().i(
            TAG,
            "do report $this, " + "top contextHash ${hashToReport?.let { Integer.toHexString(it) }}"
        )
        val data: SessionStatisticsData = statistics.collectData()
        // Registered callbacks come first, and each one gets the same collected data. Only when
        // none is registered does PlayerLogger's report listener get the data, and it gets no
        // context hash.
        if (exCallbacks.isNotEmpty()) {
            exCallbacks.forEach {
                it.onReport(data, hashToReport)
            }
        } else {
            var listener: SessionStatisticsReporter.ReportListener? = PlayerLogger.reportListener()
            listener?.onReport(data)
        }
    }


    fun addCallback2(callback: ReportCallback) {
        exCallbacks.add(callback)
    }

    //调用方法代理
    override fun setEnabled(enabled: Boolean) {
        statistics.setEnabled(enabled)
    }

    override fun setUuid(uuid: String) {
        statistics.setUuid(uuid)
    }

    override fun getUuid(): String {
        return statistics.uuid
    }

    override fun getExtra(key: String): Any? {
        return statistics.getExtra(key)
    }

    override fun putExtra(key: String, value: Any): Any? {
        return statistics.putExtra(key, value)
    }

    override fun removeExtra(key: String): Any? {
        return statistics.removeExtra(key)
    }

    override fun getTimes(key: String): Long {
        return statistics.getTimes(key)
    }

    override fun getSliceHolder(key: String): SliceSetHolder {
        return statistics.getSliceSet(key)
    }

    override fun getPlayerVodSession(f: Boolean): SessionStatisticsData {
        return statistics.getPlayerVodSession(f)
    }

    override fun reset() {
        statistics.reset()
    }

    override fun setDuration(d: Long) {
        statistics.setDuration(d)
    }

    override fun addCallback(callback: SessionTimesStatistics.Callback) {
        statistics.addCallback(callback)
    }

    override fun removeCallback(callback: SessionTimesStatistics.Callback) {
        statistics.removeCallback(callback)
    }

    /**
     * 与播放器绑定
     */
    fun attachPlayer(player: IWaynePlayer?) {
        // Attaching a player, or passing null, puts the session back in the not-released state.
        releasedFlag = false
        if (player != null) {
            this.statistics.attachPlayer(player)
        } else {
            this.statistics.detachPlayer()
        }
    }

    /**
     * 记录即将和播放器做上下文对接得Unit的hashcode
     */
    fun setPendingContext(context: KwaiPlayerKitContext?) {
        this.pendingContextHash = context?.hashCode()
    }

    /**
     * 根据当前上下文栈来移除无用的上下文回调
     */
    fun removeUnusedCallbacks(contextStack: ContextStack) {
        for (callback in exCallbacks) {
            // Only ContextReportCallback entries are pruned. Removing inside the loop works
            // because the iterator of a CopyOnWriteArraySet walks a snapshot.
            if (callback is ContextReportCallback && !contextStack.containsHashCode(callback.helper.contextHash)) {
                PlayerLogger.logger().i(
                    TAG, "remove no use callback $callback, " +
                            "which contextInfoCreated=${callback.helper.sessionId}"
                )
                exCallbacks.remove(callback)
            }
        }
    }

    /**
     * 在没有播放器的情况下进行最终上报
     */
    fun reportOnRelease(context: KwaiPlayerKitContext?) {
        // This extra marks the data as collected without a player, and it is removed afterwards.
        // The path ignores releasedFlag but is still skipped if a final report was already sent.
        this.putExtra("EXTRA_REPORT_WITH_NO_PLAYER", true)
        //移除持有的播放器实例
        statistics.detachPlayer()
        this.reportData(context?.hashCode(), true)
        this.removeExtra("EXTRA_REPORT_WITH_NO_PLAYER")
    }

}
