/*
 * Connects one Retrofit call to the chunk unpacker. It places a callback in the request's tags,
 * binds the downstream observer, and forwards each batch of received bytes to its own
 * ChunkResponseUnpackingImpl. That unpacker shares a ChunkEventManager with the size listener set
 * here. bindObserver should run before data arrives, since chunks parsed with no bound type are
 * consumed but not delivered.
 */
package com.velbeno.retrofit.chunk

import com.kuaishou.aegon.okhttp.impl.CronetExceptionChunkedError
import com.kwai.robust.PatchProxy
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import network2.ChunkObserverBinder
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.internal.Util
import okio.Buffer
import app.progress.SizedSource
import app.reflect.ReflectUtils
import retrofit2.Response

class ChunkCall<T> : ChunkObserverBinder<T> {
  private companion object {
    @Throws(CronetExceptionChunkedError::class)
    fun handleChunkResponse(
      call: ChunkCall<*>,
      request: Request,
      protocol: Protocol,
      mediaType: MediaType?,
      code: Int,
      message: String,
      source: Buffer,
    ) {
      if (PatchProxy.isSupport(ChunkCall::class.java) && PatchProxy.applyVoid(
          arrayOf<Any?>(call, request, protocol, mediaType, code, message, source), null,
          ChunkCall::class.java, "4"
        )
      ) return
      call.unpackingImpl.handleChunks(request, protocol, mediaType, code, message, source)
    }
  }

  private val TAGS_KEY = "tags"
  private val chunkEventManager = ChunkEventManager()
  private val unpackingImpl = ChunkResponseUnpackingImpl<T>(chunkEventManager)

  private val chunkInterceptor = com.kuaishou.aegon.okhttp.a_2 {
      request: Request, protocol: Protocol, mediaType: MediaType?, code: Int, message: String, source: Buffer ->
    handleChunkResponse(this, request, protocol, mediaType, code, message, source)
  }

  /**
   * 绑定Chunk回调 BehaviorSubject
   */
  override fun bindObserver(observer: Observer<in Response<T>>, upstream: Disposable, type: Type) {
    if (PatchProxy.applyVoidThreeRefs(
        observer, upstream, type, this, ChunkCall::class.java, "3"
      )
    ) {
      return
    }
    unpackingImpl.bindCallback(observer, upstream, type)
  }

  /**
   * 注册Aegon的自定义拦截器，用于 接管chunk解组，反序列化等 。。。
   */
  fun registerInterceptor(request: Request) {
    if (PatchProxy.applyVoidOneRefs(
        request, this, ChunkCall::class.java, "2"
      )
    ) {
      return
    }

    // Reads the request's tags field by reflection; a missing (null) value is treated as an empty
    // map.
    val original = ReflectUtils.getFieldValue(request, TAGS_KEY) as Map<Any, Any>? ?: emptyMap<Any, Any>()

    val map = if (original.isEmpty()) {
      mutableMapOf<Any, Any>()
    } else {
      mutableMapOf<Any, Any>(*original.toList().toTypedArray())
    }

    // Keyed by the class object, so registering twice on the same request replaces the earlier
    // entry instead of adding a second one.
    map[com.kuaishou.aegon.okhttp.a_2::class.java] = chunkInterceptor

    ReflectUtils.setFieldValue<Map<Any, Any>>(
      request, TAGS_KEY, Util.immutableMap(map)
    )
  }

  fun setChunkListener(call: retrofit2.Call<T>?) {
    if (PatchProxy.applyVoidOneRefs(
        call, this, ChunkCall::class.java, "1"
      )
    ) {
      return
    }

    // Only a call that also implements SizedSource becomes the listener. Any other call, or null,
    // clears it, which makes dispatchEvent do nothing and makes every recorded total cost -1.
    chunkEventManager.setListener(call as? SizedSource)

  }
}
