/*
 * Collects timing and size statistics for one chunked response into a lazily created ChunkStats.
 * The unpacker calls it in a fixed order per chunk: onChunkInterval and onChunkLengthRead after
 * the length line, onChunkDataRead after the data, then recordChunkMetrics and onChunkDataCallback
 * around delivery. Each call leaves a timestamp in a field that a later call reads. dispatchEvent
 * hands the stats to the listener at completion or after an error, and recordError stores an error
 * code before that.
 */
package com.velbeno.retrofit.chunk

import android.os.SystemClock
import app.chunk.ChunkStats
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.log12.LogFacade
import app.progress.SizedSource

class ChunkEventManager {
  companion object {
    private val TAG = "ChunkEventManager"

    fun getTagInfo(): String {
      val patchProxyResult = PatchProxy.apply(null, this, Companion::class.java, "1")
      if (patchProxyResult != PatchProxyResult::class.java) {
        return patchProxyResult as String
      }
      return TAG
    }
  }

  /**
   * Created on first use through ChunkEventModelInitializer; the same object is also attached to
   * every ResultWrapper the unpacker delivers, so they all see the running totals.
   */
  private val chunkEventModel: Lazy<ChunkStats> =
    lazy(ChunkEventModelInitializer)
  private var listener: SizedSource? = null
  private var lastChunkTime = 0L
  private var dataStartTime = 0L
  private var chunkIntervalTime: Long = 0L
  private var dataReadDuration = 0L

  fun getChunkEventModel(): ChunkStats {
    val patchProxyResult =
        PatchProxy.apply(null, this, ChunkEventManager::class.java, "1")
    if (patchProxyResult != PatchProxyResult::class.java){
      return patchProxyResult as ChunkStats
    }
    return chunkEventModel.value
  }

  fun onChunkDataRead() {
    if (PatchProxy.applyVoid(null, this, ChunkEventManager::class.java, "7")) {
      return
    }
    // Measured from the timestamp set in onChunkLengthRead, so this is the receive time of the
    // current chunk's data only.
    dataReadDuration = SystemClock.elapsedRealtime() - dataStartTime
    LogFacade.debug(TAG, "chunk.data读取完成，记录chunk.data结束时间戳：${System.currentTimeMillis()}${dataReadDuration}")
  }

  fun onChunkLengthRead() {
    if (PatchProxy.applyVoid(null, this, ChunkEventManager::class.java, "8")) {
      return
    }
    dataStartTime = SystemClock.elapsedRealtime()
    LogFacade.debug(
      TAG,
      "chunk.length读取完成，记录chunk.data开始接受时间戳：${System.currentTimeMillis()}"
    )
  }

  fun recordChunkMetrics(bufferSize: Long, deserializeCost: Long) {
    if (PatchProxy.isSupport(ChunkEventManager::class.java) &&
      PatchProxy.applyVoidTwoRefs(bufferSize, deserializeCost, this, ChunkEventManager::class.java, "4")
    ) {
      return
    }
    //链接开始到响应结束的总花费
    val currentTime = SystemClock.elapsedRealtime()
    // Reads dataReadDuration and chunkIntervalTime left by earlier calls, so it must follow
    // onChunkDataRead and onChunkInterval for the same chunk.
    getChunkEventModel().addChunkNum(1)
    getChunkEventModel().addChunkBodySize(bufferSize)
    // With no listener, or a listener reporting zero, the total cost is recorded as -1.
    if ((listener?.totalBytes ?: 0L) == 0L) {
      getChunkEventModel().addTotalCost(-1L)
    } else {
      getChunkEventModel().addTotalCost(currentTime - (listener?.totalBytes ?: 0L))
    }
    //chunk体读取的花费时间
    getChunkEventModel().addRecvCost(dataReadDuration)
    //两次chunk响应之间的花费间隔时间
    getChunkEventModel().addRecvIntervalCost(chunkIntervalTime)
    getChunkEventModel().addDeserializeCost(deserializeCost)
    LogFacade.debug(TAG, "onNext(chunk.data)完成：${System.currentTimeMillis()}")
  }

  /**
   * The interval runs from the end of the previous delivery to this length read. Example: a
   * callback finishing at 1000 ms and the next length read at 1250 ms gives 250 ms. The first
   * chunk gets 0 because lastChunkTime is still 0.
   */
  fun onChunkInterval() {
    if (PatchProxy.applyVoid(null, this, ChunkEventManager::class.java, "5")) {
      return
    }
    //当前chunk距离上一个chunk响应完成的耗时
    chunkIntervalTime =
      if (lastChunkTime != 0L) SystemClock.elapsedRealtime() - lastChunkTime else 0L
    LogFacade.debug(
      TAG,
      "chunk.length读取完成，记录当前chunk间隔时间戳：${System.currentTimeMillis()}${chunkIntervalTime}"
    )
  }

  fun onChunkDataCallback() {
    if (PatchProxy.applyVoid(null, this, ChunkEventManager::class.java, "6")) {
      return
    }
    lastChunkTime = SystemClock.elapsedRealtime()
    LogFacade.debug(
      TAG,
      "chunk.data回调完成，记录下一个chunk间隔时间戳：${System.currentTimeMillis()}"
    )
  }

  fun setListener(listener: SizedSource?) {
    this.listener = listener
  }

  fun dispatchEvent() {
    if (PatchProxy.applyVoid(null, this, ChunkEventManager::class.java, "3")) {
      return
    }
    listener?.let {
      it.addListener(getChunkEventModel())
    }
  }

  fun recordError(e: Throwable) {
    if (PatchProxy.applyVoidOneRefs(e, this, ChunkEventManager::class.java, "2")) {
      return
    }
    // The codes are -1 for a non-hex length, -2 for an empty length or bad separator, and -3 for
    // anything else. The format case is tested first, so it keeps -1 even if it is a subtype of
    // ChunkLengthException.
    when (e) {
      is ChunkLengthFormatException -> // chunk长度格式异常
      {
        getChunkEventModel().setChunkUnpackingErrorCode(-1)
      }

      is ChunkLengthException -> // chunk长度异常
      {
        getChunkEventModel().setChunkUnpackingErrorCode(-2)
      }

      else -> // 其他异常
      {
        getChunkEventModel().setChunkUnpackingErrorCode(-3)
      }
    }
  }

}
