package com.velbeno.gifshow.album

/** Receives the album's error reports; the thresholds tune when a drop in media count is reported. */
interface IAlbumErrorReporter {
  fun getCountDeclineThreshold(): Int

  fun getCountDeclinePercentThreshold(): Float

  fun report(tag: String, msg: String?, priority: Int)

  fun report(tag: String, msg: String?, extParam: Map<String, Any?>?, priority: Int)

  fun report(tag: String, msg: String?, throwable: Throwable, priority: Int)

  fun report(tag: String, msg: String?, extParam: Map<String, Any?>?, throwable: Throwable, priority: Int)
}
