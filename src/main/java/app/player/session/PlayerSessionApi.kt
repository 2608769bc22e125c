package app.player.session

import com.kwai.library.kwaiplayerkit.framework.statistics.SessionTimesStatistics

/**
 * Player Session Api - 会话 Api
 *
 * 具有 记录时间片和事件的能力
 * */
interface PlayerSessionApi {

  /**
   *  会话 唯一ID
   * */
  fun getUuid(): String

  fun setUuid(uuid: String)

  /**
   *  用户浏览该 session 的时长
   * */
  fun setDuration(duration: Long)

  /**
   * 是否生效
   * */
  fun setEnabled(enabled: Boolean)

  /**
   * 使用 session 存放额外信息
   *
   * */
  fun putExtra(key: String, value: Any): Any?

  /**
   * 获取 session 额外信息
   * */
  fun getExtra(key: String): Any?

  /**
   * 移除 session 额外信息
   * */
  fun removeExtra(key: String): Any?

  /**
   * 为 SessionStatisticsData 添加全局回调
   * */
  fun addCallback(callback: SessionTimesStatistics.Callback)

  /**
   * 取消添加 SessionStatisticsData 的全局回调
   * */
  fun removeCallback(callback: SessionTimesStatistics.Callback)

  /**
   * 获取指定 tag 的 SliceSet
   * */
  fun getSliceHolder(tag: String): SliceSetHolder

  /**
   * 获取指定 tag 的 Times 的值
   * */
  fun getTimes(tag: String): Long

  /**
   * 获取 SessionStatisticsData，默认等同于 getPlayerVodSession(true)
   * */
  fun getSessionHelper(): SessionStatisticsData {
    // Implementations that only provide getPlayerVodSession get this behaviour, which is the same
    // as passing true.
    return getPlayerVodSession(true)
  }

  /**
   * 获取 SessionStatisticsData 的分身
   * */
  fun getPlayerVodSession(enableGetPlayerVod: Boolean): SessionStatisticsData

  fun reset()
}
