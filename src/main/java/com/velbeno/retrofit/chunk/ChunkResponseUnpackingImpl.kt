/*
 * Parses an HTTP chunked body that arrives in pieces, turns each chunk's text into a T with the
 * shared Gson, and emits it as a Retrofit success response. handleChunks is the entry point;
 * unpackChunks appends each batch to a leftover buffer and loops. Each pass reads a hex length
 * line, then the data and its trailing \r\n, and delivers the chunk, until a zero-length chunk
 * completes the stream. pendingLength carries a parsed length across batches when the data is not
 * yet fully buffered. After the first exception this instance parses nothing more.
 */
package com.velbeno.retrofit.chunk

import android.os.SystemClock
import app.chunk.ResultWrapper
import com.google.gson.Gson
import com.kuaishou.aegon.okhttp.impl.CronetExceptionChunkedError
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import app.log12.LogFacade
import app.network.NetworkConfig
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.ByteString
import app.progress.ResponseEmitter

class ChunkResponseUnpackingImpl<T>(
  private val chunkEventManager: ChunkEventManager,
) {
  companion object {
    /**
     * Means no length is pending; readChunkLength also returns it when the length line is
     * incomplete.
     */
    private const val UNSET_LENGTH = -1L

    private val TAG = ChunkEventManager.getTagInfo()
    private const val CHUNK_SPLIT = "\r\n" // chunk 分割
    private val CHUNK_SPLIT_BYTES: ByteString = ByteString.encodeUtf8(CHUNK_SPLIT)
    private val CHUNK_SPLIT_SIZE = CHUNK_SPLIT_BYTES.size().toLong()
    private val DESERIALIZER: Gson = NetworkConfig.getInstance().chunkResponseDeserializer()
  }

  private var responseType: Type? = null
  private var callback: ResponseEmitter<T>? = null

  /**
   * 缓存未消费部分
   */
  private val noConsumedChunkBuffer: Lazy<Buffer> =
    lazy(NoConsumedChunkBufferInitializer)
  /**
   * Set by the first parsing error; once true, handleChunks drops all later data.
   */
  private val chunkThrownExc: Lazy<AtomicBoolean> =
    lazy(ChunkThrownExcInitializer)
  /**
   * Length of a chunk whose length line is already consumed but whose data plus \r\n is not fully
   * buffered; UNSET_LENGTH otherwise.
   */
  private var pendingLength = UNSET_LENGTH

  fun getNoConsumedChunkBuffer(): Buffer {
    val patchProxyResult = PatchProxy.apply(null, this, ChunkResponseUnpackingImpl::class.java, "1")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as Buffer
    }
    return noConsumedChunkBuffer.value
  }

  fun getChunkThrownExc(): AtomicBoolean {
    val patchProxyResult = PatchProxy.apply(null, this, ChunkResponseUnpackingImpl::class.java, "2")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as AtomicBoolean
    }
    return chunkThrownExc.value
  }

  private fun resetPendingLength() {
    pendingLength = UNSET_LENGTH
  }

  private fun clearBuffer() {
    if (PatchProxy.applyVoid(null, this, ChunkResponseUnpackingImpl::class.java, "7")) {
      return
    }
    getNoConsumedChunkBuffer().a()
  }

  /**
   * unpackChunks passes the length plus the two separator bytes, so a 26-byte chunk asks for 28.
   */
  private fun hasEnoughBuffered(totalSize: Long): Boolean {
    if (PatchProxy.isSupport(ChunkResponseUnpackingImpl::class.java)) {
      val patchProxyResult =
        PatchProxy.applyOneRefs(totalSize, this, ChunkResponseUnpackingImpl::class.java, "11")
      if (patchProxyResult != PatchProxyResult::class.java) {
        return patchProxyResult as Boolean
      }
    }
    return totalSize <= getNoConsumedChunkBuffer().H()
  }

  private fun isSplitMismatch(splitText: String): Boolean {
    val patchProxyResult =
      PatchProxy.applyOneRefs(splitText, this, ChunkResponseUnpackingImpl::class.java, "10")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as Boolean
    }
    return splitText != CHUNK_SPLIT
  }

  /** chunk.length 是否是 chunk.data 最后一段
   * @param chunkLength chunk 长度
   */
  private fun isLastChunk(chunkLength: Long) = chunkLength == 0L

  /**
   * 绑定回调
   * @param observer 转发给业务方
   * @param type 反序列化泛型
   */
  fun bindCallback(observer: Observer<in retrofit2.Response<T>>, upstream: Disposable, type: Type) {
    if (PatchProxy.applyVoidThreeRefs(
        observer, upstream, type, this, ChunkResponseUnpackingImpl::class.java, "3"
      )
    ) {
      return
    }
    responseType = type
    // Must run before the first chunk is delivered: while responseType is null, deliverChunk drops
    // each chunk after it has been consumed.
    callback = ResponseEmitter(observer, upstream)
  }

  /**
   * 读取长度
   */
  private fun readChunkLength(): Long {
    // When m() returns -1 nothing is consumed, and the partial length text stays buffered for the
    // next batch. Example: for 1a\r\n the text 1a parses as hex 26, then the interval and
    // start-time hooks fire, the two separator bytes are read and checked, and 26 is returned.
    val patchProxyResult = PatchProxy.apply(null, this, ChunkResponseUnpackingImpl::class.java, "8")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return (patchProxyResult as Number).toLong()
    }
    // 1. 获取到长度ByteString的索引
    val endIndex = getNoConsumedChunkBuffer().m(CHUNK_SPLIT_BYTES)
    // 2. 未获取到，退出，等待下次回调
    if (endIndex == -1L) {
      return UNSET_LENGTH
    }
    // 3. 获取到长度字节，阻塞读取长度
    val lengthString = getNoConsumedChunkBuffer().readUtf8(endIndex)
    // 3.1 长度不应该为空
    if (lengthString.isEmpty()) {
      throw ChunkLengthException("chunk.length is empty")
    }
    // 4. 长度是16进制,需要格式化为16进制的整数
    val value = try {
      java.lang.Long.parseLong(lengthString, 16)
    } catch (e: Exception) {
      // 4.1 格式化失败，抛出异常
      throw ChunkLengthFormatException("chunk.length is not hex", e.cause)
    }
    //chunk长度读取完成，记录下一个chunk的接口时间戳，计算间隔时间
    chunkEventManager.onChunkInterval()
    // 5.长度读取完成，记录当前chunk 的开始时间
    chunkEventManager.onChunkLengthRead()
    // 6. 长度后需要 “\r\n”字节
    val splitMatchString = getNoConsumedChunkBuffer().readUtf8(CHUNK_SPLIT_SIZE)
    // 6.1 校验不匹配
    if (isSplitMismatch(splitMatchString)) {
      throw ChunkLengthException("chunk.length not finish with \\r\\n")
    }
    // 7. 返回实际长度
    return value
  }

  /**
   * Builds an OkHttp response whose body is the chunk text, with the protocol defaulting to
   * HTTP_1_1. Only deserialization is timed. onChunkDataCallback runs after the observer callback
   * returns, so the next interval excludes callback time.
   */
  private fun deliverChunk(
    chunkLength: Long,
    chunkData: String,
    request: Request,
    protocol: Protocol?,
    mediaType: MediaType?,
    code: Int,
    message: String,
  ) {
    if (PatchProxy.isSupport(ChunkResponseUnpackingImpl::class.java) && PatchProxy.applyVoid(
        arrayOf<Any?>(
          chunkLength, chunkData, request, protocol, mediaType, code, message
        ), this, ChunkResponseUnpackingImpl::class.java, "9"
      )
    ) {
      return
    }
    // 1. 获取返回类型
    val type = responseType ?: return

    // 2.构建响应
    val okHttpResponse = Response.Builder()
      .request(request)
      .protocol(protocol ?: Protocol.HTTP_1_1)
      .code(code)
      .message(message)
      .body(ResponseBody.create(mediaType, chunkData))
      .build()

    // 3. 记录反序列化开始时间
    val startTime = SystemClock.elapsedRealtime()

    // 4. 反序列化
    val t = DESERIALIZER.fromJson<T>(chunkData, type)
    // ResultWrapper results get the built response and a reference to the shared,
    // still-accumulating ChunkStats rather than a snapshot.
    if (t is ResultWrapper) {
      t.setResponse(okHttpResponse)
      t.chunkStats = chunkEventManager.getChunkEventModel()
    }
    // 5. 包装Retrofit.Response
    val bodyResponse = retrofit2.Response.success(t, okHttpResponse)
    // Recorded before the callback, so the stats already include this chunk when the observer
    // receives it.
    chunkEventManager.recordChunkMetrics(chunkLength, SystemClock.elapsedRealtime() - startTime)
    // 6. 回调
    callback?.onResponse(bodyResponse)

    // 7. 回调完成
    chunkEventManager.onChunkDataCallback()
  }

  /**
   * 完成解组
   * 告知下游解组完整，执行清理
   */
  private fun completeUnpacking() {
    // Reached only after the zero-length terminating chunk; the stats are dispatched before the
    // observer is completed.
    if (PatchProxy.applyVoid(null, this, ChunkResponseUnpackingImpl::class.java, "6")) {
      return
    }
    // 1.解组完成通知
    chunkEventManager.dispatchEvent()
    // 2.重置pendingLength
    resetPendingLength()
    // 3.清空缓存
    clearBuffer()
    // 4.通知observable观察者完成
    callback?.complete()
  }

  /**
   * 处理 Chunk 响应, 解组，反序列化，回调
   * @param request OK 请求
   * @param protocol OK 协议
   * @param mediaType MIME 类型
   * @param code Http Code
   * @param message 消息，不重要
   * @param source 数据源
   */
  @Throws(CronetExceptionChunkedError::class)
  fun handleChunks(
    request: Request,
    protocol: Protocol,
    mediaType: MediaType?,
    code: Int,
    message: String,
    source: Buffer,
  ) {
    if (PatchProxy.isSupport(ChunkResponseUnpackingImpl::class.java) && PatchProxy.applyVoid(
        arrayOf<Any?>(request, protocol, mediaType, code, message, source),
        this,
        ChunkResponseUnpackingImpl::class.java,
        "4"
      )
    ) return
    // Once a failure has set the flag, every later batch is ignored, bytes included.
    if (getChunkThrownExc().get()) {
      return
    }
    try {
      unpackChunks(request, protocol, mediaType, code, message, source)
    } catch (e: Throwable) {
      // Same cleanup as completeUnpacking, except the observer is not completed; the original
      // message and cause are carried into CronetExceptionChunkedError.
      getChunkThrownExc().compareAndSet(false, true)
      // 0. 报错收集
      chunkEventManager.recordError(e)

      // 1.解组出错通知
      chunkEventManager.dispatchEvent()
      // 2.重置pendingLength
      resetPendingLength()
      // 3.清空缓存
      clearBuffer()
      //parsed, handled error
      throw CronetExceptionChunkedError(e.message, e.cause)
    }
  }

  /**
   * Chunk 解组 核心算法
   * @param request OK 请求
   * @param protocol OK 协议
   * @param mediaType MIME 类型
   * @param code Http Code
   * @param message 消息，不重要
   * @param source 数据源
   */
  @Throws(
    ChunkLengthException::class,
    ChunkLengthFormatException::class,
  )
  /**
   * Example: 5\r\nhello\r\n0\r\n\r\n in one batch delivers hello, then reads the zero chunk's \r\n
   * and completes. If only 5\r\nhel arrived, 5 is kept in pendingLength, and the next batch
   * resumes at the data without reparsing the length.
   */
  fun unpackChunks(
    request: Request,
    protocol: Protocol,
    mediaType: MediaType?,
    code: Int,
    message: String,
    source: Buffer,
  ) {
    // 0. 将本次收到的数据拼接到未消费缓存后面
    if (PatchProxy.isSupport(ChunkResponseUnpackingImpl::class.java) &&
      PatchProxy.applyVoid(
        arrayOf<Any?>(request, protocol, mediaType, code, message, source), this,
        ChunkResponseUnpackingImpl::class.java, "5"
      )
    ) return
    LogFacade.debug(TAG, "${System.currentTimeMillis()}，bufferSize=${source.H()}")
    getNoConsumedChunkBuffer().X(source)
    // 1. 读取length，chunk.data之前的[length_hex, \r\n]
    var chunkLength: Long //当前chunkLength

    while (true) {
      // 2.分段读取chunk.data的逻辑，先尝试读取long length，读不到退出循环，等待io
      chunkLength = when (pendingLength) {
        //当前等待读取的chunk.data长度
        UNSET_LENGTH -> { // pendingLength未设置，尝试
          readChunkLength()
        }

        else -> { // pendingLength已设置
          pendingLength
        }
      }
      // 读取结束标识
      when (chunkLength) {
        // The length line is still incomplete; pendingLength stays unset so the line is read again
        // next time.
        UNSET_LENGTH -> {
          return//没读到长度数据，退出循环，等待io
        }
      }
      // 3. 判断[chunk.data,\r\n]是否都接受到了，未到就退出循环
      if (!(hasEnoughBuffered(chunkLength + CHUNK_SPLIT_SIZE))) {
        // Kept because the length line is already consumed from the buffer and cannot be parsed
        // again.
        pendingLength = chunkLength
        return
      }
      // 4. 读取数据
      val chunkData = getNoConsumedChunkBuffer().readUtf8(chunkLength)
      //data数据读取完成，记录chunk.data结束时间戳
      chunkEventManager.onChunkDataRead()
      // 5. chunk.data之后需要 “\r\n”字节
      val splitString = getNoConsumedChunkBuffer().readUtf8(CHUNK_SPLIT_SIZE)
      // 5.1 校验 “\r\n”没接收到或不匹配
      if (isSplitMismatch(splitString)) {
        // The two bytes after the data must be \r\n; otherwise the exception makes handleChunks
        // stop parsing.
        throw ChunkLengthException("chunk.data not finish with \\r\\n")
      }
      // 6. 最后一个chunk
      if (isLastChunk(chunkLength)) {
        // The terminating chunk is recognised only after its own \r\n is buffered, so 0\r\n alone
        // waits for two more bytes.
        break
      }
      // 7. 回调
      resetPendingLength()
      // Reset first so the next pass reads a fresh length line.
      deliverChunk(
        chunkLength, chunkData, request, protocol, mediaType, code, message
      )
    }

    // 8. 解组完成
    completeUnpacking()
  }
}
