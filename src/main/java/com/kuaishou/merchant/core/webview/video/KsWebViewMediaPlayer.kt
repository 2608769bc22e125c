/*
 * Adapts the WebView media-player interface onto a Wayne video player, which is created only when
 * a URL data source is set. Constructor arguments and later setter calls are kept in CachedParams,
 * so the rate, volume, surface and AB-loop bounds given before the player exists are applied when
 * it is built; after that, setters also forward straight to the player. setDataSource builds
 * headers, swaps in an offline file path if one exists, builds WayneBuildData, creates the player,
 * and then initPlayer creates the stats reporter and registers listeners. Player callbacks pass
 * through companion handlers to the state listener and the VideoPlayStats reporter. Before
 * setDataSource succeeds, queries return -1 or false and commands do nothing.
 */
package com.kuaishou.merchant.core.webview.video

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.Surface
import app.webview.KsWebViewVideoExtra
import app.webview.VideoLogHelper
import app.webview.VideoPlayStats
import com.kuaishou.webkit.extension.media.IKsMediaPlayer
import com.kwai.video.player.IMediaPlayer
import com.kwai.video.wayne.player.builder.WayneBuildData
import com.kwai.video.wayne.player.datasource.NormalUrlDatasource
import com.kwai.video.wayne.player.main.IWaynePlayer
import com.kwai.video.wayne.player.main.WaynePlayerFactory
import com.kwai.video.wayne.player.util.GsonUtil
import com.kwai.yoda.Yoda
import java.io.FileDescriptor
import java.io.IOException

/**
 * startTime, endTime and loopCount seed the AB-loop settings, and videoExtraInfo is JSON parsed in
 * init.
 */
class KsWebViewMediaPlayer(
  videoType: String,
  isTransparent: Boolean,
  enableAccurateSeek: Boolean,
  startTime: Int,
  endTime: Int,
  loopCount: Int,
  videoExtraInfo: String
) : IKsMediaPlayer {

  private var player: IWaynePlayer? = null

  /**
   * Volume starts at 0.0 and rate at 1.0, so a player built before any setVolume call gets
   * setVolume(0, 0) in initPlayer, because 0.0 passes the >= 0 check.
   */
  private val params = CachedParams(
    videoType,
    isTransparent,
    enableAccurateSeek,
    startTime,
    endTime,
    loopCount,
    0.0f,
    1.0f,
    null
  )

  private val extraInfo: KsWebViewVideoExtra

  /**
   * The listeners are held as fields so that release can remove the same instances it added; each
   * passes this outer instance to a companion handler.
   */
  private val onPreparedListener = IMediaPlayer.OnPreparedListener { mp -> handlePrepared(this, mp) }
  private val onCompletionListener = IMediaPlayer.OnCompletionListener { mp -> handleCompletion(this, mp) }
  private val onVideoSizeChangedListener =
    IMediaPlayer.OnVideoSizeChangedListener { mp, width, height, sarNum, sarDen ->
      handleVideoSizeChanged(this, mp, width, height, sarNum, sarDen)
    }
  private val onErrorListener = IMediaPlayer.OnErrorListener { mp, what, extra -> handleError(this, mp, what, extra) }
  private val onAbLoopEndListener = IMediaPlayer.OnABLoopEndOfCounterListener { mp -> notifyAbEnded(this, mp) }
  private val onInfoListener = IMediaPlayer.OnInfoListener { mp, what, extra -> handleInfo(this, mp, what, extra) }

  init {
    // Malformed or mismatched JSON falls back to a default KsWebViewVideoExtra, so pageUrl and the
    // hardware-policy flag take their default values.
    extraInfo = try {
      GsonUtil.KP_MID_GSON.fromJson(videoExtraInfo, KsWebViewVideoExtra::class.java)
    } catch (e: Exception) {
      logException(e)
      KsWebViewVideoExtra()
    }
  }

  private var stateListener: IKsMediaPlayer.OnStateChangedListener? = null

  private var reporter: VideoPlayStats? = null

  /**
   * Set by buildPlayData when an AB loop is configured, and consumed by the next seekTo(0).
   */
  private var skipNextZeroSeek: Boolean = false

  /**
   * The bounds are stored before the null check so that a later setDataSource passes them to
   * buildPlayData.
   */
  override fun abPlay(startTime: Int, endTime: Int, count: Int) {
    params.startTimeMs = startTime
    params.endTimeMs = endTime
    params.loopCount = count

    if (player == null) {
      return
    }
    player?.setAbLoop(startTime, endTime, count)
  }

  override fun canSeekBackward() = true

  override fun canSeekForward() = true

  private fun initPlayer(videoUri: String) {
    // 初始化 videoPlayStats
    reporter = VideoPlayStats(
      params.isTransparent,
      videoUri,
      extraInfo,
      VideoLogHelper.buildUrlPackage(extraInfo.pageUrl)
    )

    // setupMediaPlayer calls this only after assigning player, so these safe calls reach the new
    // instance.
    player?.setLooping(false)
    player?.addOnPreparedListener(onPreparedListener)
    player?.addOnVideoSizeChangedListener(onVideoSizeChangedListener)
    player?.addOnCompletionListener(onCompletionListener)
    player?.addOnErrorListener(onErrorListener)
    player?.addOnABLoopEndOfCounterListener(onAbLoopEndListener)
    player?.addOnInfoListener(onInfoListener)

    // Replays values that were cached before the player existed; a negative rate or volume is left
    // unapplied here.
    if (params.playRate >= 0) {
      player?.setSpeed(params.playRate)
    }
    if (params.volume >= 0) {
      player?.setVolume(params.volume, params.volume)
    }
    if (params.surface != null) {
      player?.setSurface(params.surface)
    }
  }

  override fun getCurrentPosition(): Int {
    if (player == null) {
      return -1
    }
    // The Long position is narrowed to Int.
    return player?.currentPosition?.toInt() ?: -1
  }

  override fun getDuration(): Int {
    if (player == null) {
      return -1
    }
    return player?.duration?.toInt() ?: -1
  }

  private fun createPlayer2(uri: String, headers: Map<String, String>): IWaynePlayer {
    return createPlayerWithData(uri, buildPlayData(uri, headers))
  }

  private fun createPlayerWithData(uri: String, playData: WayneBuildData): IWaynePlayer {
    val dataSource = NormalUrlDatasource(uri, 1)
    playData.setDatasourceModule(dataSource)
    return WaynePlayerFactory.createPlayer(playData)
  }

  override fun isPlaying(): Boolean {
    if (player == null) {
      return false
    }
    return player?.isPlaying ?: false
  }

  /**
   * The manifest_ prefix skips setNormalUrl entirely; otherwise an empty videoType passes 4 and
   * any other value passes 1.
   */
  private fun buildPlayData(uri: String, headers: Map<String, String>): WayneBuildData {
    val playData = WayneBuildData("")
      .setBizType("")
      .setStartPlayType(0)
      .setHttpHeaders(headers)
      .setMediaCodecPolicy(if (extraInfo.isEnableHardwarePolicy()) 1 else 2)

    if (!params.videoType.startsWith("manifest_")) {
      if (params.videoType == "") {
        playData.setNormalUrl(uri, 4)
      } else {
        playData.setNormalUrl(uri, 1)
      }
    }
    // The AB loop takes precedence over a plain start offset. For example, start 1000, end 5000
    // and count 3 set the loop; start 2000 with end -1 only sets the start position to 2000.
    if (isAbLoopEnabled()) {
      playData.setAbLoopCount(params.startTimeMs, params.endTimeMs, params.loopCount)
      // 设置了 AB 循环后，跳过下一次 seekTo(0)
      skipNextZeroSeek = true
    } else if (params.startTimeMs > 0) {
      playData.setStartPosition(params.startTimeMs)
    }
    if (params.isTransparent) {
      playData.setVideoAlphaType(1)
    }
    return playData
  }

  override fun pause() {
    if (player == null) {
      return
    }
    player?.pause()
    player?.stepFrame()
    reporter?.stopPauseTiming()
  }

  override fun prepareAsync(): Boolean {
    if (player == null) {
      return false
    }
    // Only IllegalStateException is turned into false; any other exception propagates to the
    // caller.
    try {
      player?.prepareAsync()
    } catch (e: IllegalStateException) {
      logException(e)
      return false
    }
    return true
  }

  override fun release() {
    if (player == null) {
      return
    }
    player?.stop()
    // The duration is read before releaseAsync so the reporter gets the value while the player is
    // still usable.
    reporter?.loadDuration = player?.duration ?: 0L
    player?.releaseAsync()
    player?.removeOnPreparedListener(onPreparedListener)
    player?.removeOnVideoSizeChangedListener(onVideoSizeChangedListener)
    player?.removeOnCompletionListener(onCompletionListener)
    player?.removeOnErrorListener(onErrorListener)
    player?.removeOnABLoopEndOfCounterListener(onAbLoopEndListener)
    player?.removeOnInfoListener(onInfoListener)
  }

  override fun seekTo(msec: Int) {
    if (player == null) {
      return
    }
    // After an AB-loop setup, the first seekTo(0) is ignored and clears the flag, while a later
    // seekTo(0) goes through. A seekTo(500) goes through but leaves the flag set.
    if (skipNextZeroSeek && msec == 0) {
      skipNextZeroSeek = false
    } else {
      player?.seekTo(msec.toLong())
    }
  }

  /**
   * Cookie and User-Agent headers are added only when non-empty. Any exception from URL resolution
   * or player setup yields false.
   */
  override fun setDataSource(url: String, cookies: String, userAgent: String, flag: Boolean): Boolean {
    val headers = HashMap<String, String>()
    putNonEmptyHeader(headers, "Cookie", cookies)
    putNonEmptyHeader(headers, "User-Agent", userAgent)
    return try {
      setupMediaPlayer(resolveUrl(url), headers)
      true
    } catch (e: Exception) {
      logException(e)
      false
    }
  }

  /**
   * URI and file-descriptor sources are not supported; they return false without creating a
   * player.
   */
  override fun setDataSource(context: Context, uri: Uri): Boolean {
    return false
  }

  override fun setDataSource(descriptor: FileDescriptor, offset: Long, length: Long): Boolean {
    return false
  }

  override fun setPlaybackRate(value: Double) {
    val v = value.toFloat()
    params.playRate = v
    if (player == null) {
      return
    }
    player?.setSpeed(v)
  }

  override fun setStateChangedListener(listener: IKsMediaPlayer.OnStateChangedListener) {
    stateListener = listener
  }

  override fun setSurface(surface: Surface?) {
    params.surface = surface
    if (player == null) {
      return
    }
    player?.setSurface(surface)
  }

  override fun setVolume(value: Double) {
    params.volume = value.toFloat()
    if (player == null) {
      return
    }
    player?.setVolume(params.volume, params.volume)
  }

  override fun start() {
    if (player == null) {
      return
    }
    player?.start()
    reporter?.startPauseTiming()
  }

  private fun notifyDownloading(isDownloading: Boolean) {
    try {
      stateListener?.onNotifyDownloading(isDownloading)
    } catch (e: Exception) {
      logException(e)
    }
  }

  private fun notifyNetworkError() {
    try {
      stateListener?.onNetworkError(-1)
    } catch (e: Exception) {
      logException(e)
    }
  }

  override fun updateLiveSrc(str: String?) {
    // 不处理直播源更新
  }

  private fun setupMediaPlayer(uri: String, headers: Map<String, String>) {
    // On IOException, player keeps its previous value and initPlayer is skipped.
    player = try {
      createPlayer2(uri, headers)
    } catch (e: IOException) {
      logException(e)
      return
    }
    initPlayer(uri)
  }

  companion object {
    const val TAG = "KsWebViewMediaPlayer"

    private fun putNonEmptyHeader(headermap: MutableMap<String, String>, key: String, value: String) {
      if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
        headermap[key] = value
      }
    }

    private fun notifyAbEnded(ksPlayer: KsWebViewMediaPlayer, mp: IMediaPlayer) {
      val listener = ksPlayer.stateListener ?: return
      listener.onAbEnded()
    }

    /**
     * Every branch returns false, including the handled codes.
     */
    private fun handleInfo(ksPlayer: KsWebViewMediaPlayer, mp: IMediaPlayer, what: Int, extra: Int): Boolean {
      // 3: 首帧渲染，701/702: 缓冲开始/结束
      when (what) {
        3 -> ksPlayer.reporter?.markFirstFrame()

        701 -> {
          ksPlayer.notifyDownloading(true)
          ksPlayer.reporter?.stopPlayTiming()
        }

        702 -> {
          ksPlayer.notifyDownloading(false)
          ksPlayer.reporter?.startPlayTiming()
        }

        else -> return false
      }
      return false
    }

    private fun handleCompletion(ksPlayer: KsWebViewMediaPlayer, mp: IMediaPlayer) {
      // Without a state listener, completion returns early and the reporter's pause timing is not
      // stopped either.
      if (ksPlayer.stateListener == null) {
        return
      }

      ksPlayer.stateListener?.onCompletion()
      ksPlayer.reporter?.stopPauseTiming()
    }

    private fun handleError(ksPlayer: KsWebViewMediaPlayer, mp: IMediaPlayer, what: Int, extra: Int): Boolean {
      if (ksPlayer.stateListener == null) {
        return false
      }
      // For example, what = -5011 becomes onError(1, -1007), while -5010 or -1004 becomes
      // onNetworkError(-1). The method returns true only when a listener is set.
      if (what < -5010) {
        ksPlayer.stateListener?.onError(1, -1007)
      } else {
        ksPlayer.notifyNetworkError()
      }
      return true
    }

    private fun handlePrepared(ksPlayer: KsWebViewMediaPlayer, mp: IMediaPlayer) {
      if (ksPlayer.stateListener == null) {
        return
      }
      ksPlayer.stateListener?.onPrepared()
    }

    private fun handleVideoSizeChanged(
      ksPlayer: KsWebViewMediaPlayer,
      mp: IMediaPlayer,
      width: Int,
      height: Int,
      sar_num: Int,
      sar_den: Int
    ) {
      if (ksPlayer.stateListener == null) {
        return
      }
      ksPlayer.stateListener?.onVideoSizeChanged(width, height)
    }
  }

  /**
   * A loopCount of -1 still counts as enabled because the check is > -2; for example, start 0, end
   * 0 and count -1 gives true.
   */
  private fun isAbLoopEnabled() = params.startTimeMs > -1 && params.endTimeMs > -1 && params.loopCount > -2

  private data class CachedParams(
    val videoType: String,
    val isTransparent: Boolean,
    val enableAccurateSeek: Boolean,
    var startTimeMs: Int,
    var endTimeMs: Int,
    var loopCount: Int,
    var volume: Float,
    var playRate: Float,
    var surface: Surface?
  )

  private fun resolveUrl(originUrl: String): String {
    /**
     * Uses the offline file's absolute path for this page when Yoda has one and the path is
     * non-empty; otherwise it keeps the original URL.
     */
    return Yoda.get().getOfflineFileByUrl(extraInfo.pageUrl, originUrl)?.absolutePath?.takeIf { it.isNotEmpty() }
      ?: originUrl
  }

  private fun logException(e: Exception) {
    e.toString()
    e.stackTrace.forEach {
      it.toString()
    }
  }
}
