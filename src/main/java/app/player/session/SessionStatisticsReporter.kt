/*
 * Wraps a SessionReporter as a PlayerSessionApi, forwarding each interface method to it unchanged,
 * and adds a set of ReportListeners. On construction it registers a ContextReportCallback for
 * itself on the reporter. It also records the player context's hashCode and session id.
 * dispatchReport hands data to the listeners only when the caller's context hash equals this
 * instance's. Reports from other contexts sharing the same reporter are therefore ignored.
 */
package app.player.session

import com.kwai.library.kwaiplayerkit.framework.KwaiPlayerKitContext
import com.kwai.library.kwaiplayerkit.framework.statistics.SessionTimesStatistics
import logging.PlayerLogger
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Player Session 的封装体
 * 允许从外部设置 SessionReport 原有的数据，以及新增字段
 */
class SessionStatisticsReporter(context: KwaiPlayerKitContext, val helperOnSession: SessionReporter) : PlayerSessionApi {
  companion object {
    private const val TAG = "SessionStatisticsReport"
  }

  /**
   * CopyOnWriteArraySet ignores duplicate listeners and lets listeners be added or removed during
   * dispatch, since each iteration works on a snapshot.
   */
  private val listeners: MutableSet<ReportListener> = CopyOnWriteArraySet<ReportListener>()
  private val internalListener: SessionReporter.ReportCallback = ContextReportCallback(this)

  // 用于判断是否属于同一个 Report 上下文容器
  val contextHash: Int = context.hashCode()

  // 用于标识当前Session ID
  val sessionId = context.getSessionId()

  init {
    // Registering in init means reports can reach dispatchReport as soon as the object is
    // constructed.
    helperOnSession.addCallback2(internalListener)
  }

  fun addReportListener(listener: ReportListener) {
    listeners.add(listener)
  }

  fun removeReportListener(listener: ReportListener) {
    listeners.remove(listener)
  }

  fun dispatchReport(data: SessionStatisticsData, reportContextHash: Int?) {
    val hash = contextHash
    // A report without a context hash is logged as an error and dropped; a hash from a different
    // context is dropped silently.
    if (reportContextHash == null) {
      PlayerLogger.getInstance().e(TAG, "$sessionId receive report context is null, abort report ")
      return
    }
    if (hash != reportContextHash) {
      return
    }
    listeners.forEach {
      it.onReport(data)
    }
  }

  override fun getUuid(): String {
    return helperOnSession.getUuid()
  }

  override fun setUuid(uuid: String) {
    return helperOnSession.setUuid(uuid)
  }

  override fun setDuration(duration: Long) {
    helperOnSession.setDuration(duration)
  }

  override fun setEnabled(enabled: Boolean) {
    helperOnSession.setEnabled(enabled)
  }

  override fun putExtra(key: String, value: Any): Any? {
    return helperOnSession.putExtra(key, value)
  }

  override fun getExtra(key: String): Any? {
    return helperOnSession.getExtra(key)
  }

  override fun removeExtra(key: String): Any? {
    return helperOnSession.removeExtra(key)
  }

  override fun addCallback(callback: SessionTimesStatistics.Callback) {
    helperOnSession.addCallback(callback)
  }

  override fun removeCallback(callback: SessionTimesStatistics.Callback) {
    helperOnSession.removeCallback(callback)
  }

  override fun getSliceHolder(tag: String): SliceSetHolder {
    return helperOnSession.getSliceHolder(tag)
  }

  override fun getTimes(tag: String): Long {
    return helperOnSession.getTimes(tag)
  }

  /**
   * Overrides the interface default so this call goes straight to the reporter's own
   * getSessionHelper, not to getPlayerVodSession(true).
   */
  override fun getSessionHelper(): SessionStatisticsData {
    return helperOnSession.getSessionHelper()
  }

  override fun getPlayerVodSession(enableGetPlayerVod: Boolean): SessionStatisticsData {
    return helperOnSession.getPlayerVodSession(enableGetPlayerVod)
  }

  override fun reset() {
    helperOnSession.reset()
  }

  /**
   * As a fun interface it can be registered with a lambda.
   */
  fun interface ReportListener {
    fun onReport(session: SessionStatisticsData)
  }
}
