/*
 * Collects per-request timing and cache-hit metrics for the image pipeline by listening to its
 * request and producer callbacks. onRequestStart creates a RequestMetrics under the request id.
 * Each producer start adds a Procedure stamped with elapsedRealtime, and each finish records its
 * duration and status. postProcess then hands the Procedure to a per-producer processor, which
 * moves the cost into a typed field and reads the producer's extra map. When a request ends, its
 * metrics move to a bounded stash so getMetricsWithRequestId still finds them.
 */
package com.velbeno.image.metrics

import android.os.SystemClock
import android.util.Pair
import com.facebook.cache.common.CacheKey
import com.facebook.imagepipeline.producers.ProducerContext
import com.facebook.imagepipeline.request.ImageRequest
import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import com.velbeno.image.metrics.Status.CANCEL
import com.velbeno.image.metrics.Status.FAIL
import com.velbeno.image.metrics.Status.STARTED
import com.velbeno.image.metrics.Status.SUCCESS
import com.velbeno.image.network.ImageHttpStatistics
import executor.ImageExecutors
import imagemetrics.RequestIdHolder
import imagemetrics.RequestMetrics
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import listener.ImageRequestListener

/**
 * The three size arguments cap the entry counts of the stash and the two multiplex caches, and
 * expireInSec is applied in seconds to all three.
 */
class MetricsRequestListener(
    stashedCacheSize: Long,
    memoryMultiplexCacheSize: Long,
    encodedMultiplexCacheSize: Long,
    expireInSec: Long
) : ImageRequestListener {

  companion object {
    const val Tag = "MetricsRequestListener"
    const val BitmapMemoryCacheKeyMultiplexProducer = "BitmapMemoryCacheKeyMultiplexProducer"
    const val EncodedCacheKeyMultiplexProducer = "EncodedCacheKeyMultiplexProducer"
  }

  /**
   * Maps a producer name to a factory for its Procedure subtype; the matching processor casts to
   * that same subtype, so both maps must agree name by name.
   */
  private var procedureCreator: Map<String, () -> Procedure>? = null
  private var metrics: ConcurrentHashMap<String, RequestMetrics>? = null
  private var stashedMetrics: Cache<String, RequestMetrics>? = null
  /**
   * Keyed by cache key plus lowest permitted request level; the value is the metrics of the first
   * request that started a multiplex producer with that key.
   */
  private var memoryMultiplexCache: Cache<Pair<CacheKey, ImageRequest.RequestLevel>, RequestMetrics>? = null
  private var encodedMultiplexCache: Cache<Pair<CacheKey, ImageRequest.RequestLevel>, RequestMetrics>? = null
  /**
   * Only procedures recorded under these producer names are copied from one multiplexed request to
   * another.
   */
  private var multiplexProducers: List<String>? = null
  private var processors: Map<String, (ProducerContext, Procedure, Status, Map<String, String>?) -> Unit>? = null

  /**
   * All state is built on an executor thread, so until this task runs every field is null and the
   * safe calls in the callbacks make them record nothing.
   */
  init {
    ImageExecutors.getInstance().executor().execute {
      procedureCreator = mapOf(
          "BitmapMemoryCacheGetProducer" to { MemoryProcedure() },
          "BitmapMemoryCacheProducer" to { MemoryProcedure() },
          "EncodedMemoryCacheProducer" to { EncodedMemoryProcedure() },
          "DiskCacheProducer" to { DiskProcedure() },
          "NetworkFetchProducer" to { NetworkProcedure() },
          "DecodeProducer" to { DecodeProcedure() }
      )
      metrics = ConcurrentHashMap()
      // Finished requests land here, so their metrics stay readable until the size cap or expiry
      // evicts them.
      stashedMetrics = CacheBuilder.newBuilder().maximumSize(stashedCacheSize).f(expireInSec, TimeUnit.SECONDS).build()
      memoryMultiplexCache = CacheBuilder.newBuilder().maximumSize(memoryMultiplexCacheSize).f(expireInSec, TimeUnit.SECONDS).build()
      encodedMultiplexCache = CacheBuilder.newBuilder().maximumSize(encodedMultiplexCacheSize).f(expireInSec, TimeUnit.SECONDS).build()
      multiplexProducers = listOf(
          "BitmapMemoryCacheProducer",
          "EncodedMemoryCacheProducer",
          "DiskCacheProducer",
          "NetworkFetchProducer",
          "DecodeProducer",
          "VideoThumbnailProducer"
      )
      processors = mapOf(
          "BitmapMemoryCacheGetProducer" to { _, procedure, status, extraMap ->
            procedure.apply {
              // This cast holds only because procedureCreator builds a MemoryProcedure for this
              // same name.
              this as MemoryProcedure
              memoryCost = mCost
              mCost = null
              if (status == SUCCESS) {
                mHit = hitCache(extraMap)
              }
            }
          },
          BitmapMemoryCacheKeyMultiplexProducer to { producerContext, _, status, _ ->
            val id = producerContext.imagePipelineConfig.cacheKeyFactory.getBitmapCacheKey(producerContext.imageRequest, producerContext.callerContext)
            // The key must be built the same way at start and at finish so that both phases hit
            // the same cache entry.
            val key = Pair.create(id, producerContext.lowestPermittedRequestLevel)
            multiplexMetrics(producerContext, key, status, memoryMultiplexCache!!)
          },
          "BitmapMemoryCacheProducer" to { _, procedure, status, extraMap ->
            procedure.apply {
              this as MemoryProcedure
              memoryCost = mCost
              mCost = null
              if (status == SUCCESS) {
                mHit = hitCache(extraMap)
              }
            }
          },
          EncodedCacheKeyMultiplexProducer to { producerContext, _, status, _ ->
            val id = producerContext.imagePipelineConfig.cacheKeyFactory.getEncodedCacheKey(producerContext.imageRequest, producerContext.callerContext)
            val key = Pair.create(id, producerContext.lowestPermittedRequestLevel)
            multiplexMetrics(producerContext, key, status, encodedMultiplexCache!!)
          },
          "EncodedMemoryCacheProducer" to { _, procedure, status, extraMap ->
            procedure.apply {
              this as EncodedMemoryProcedure
              encodedMemoryCost = mCost
              mCost = null
              if (status == SUCCESS) {
                mHit = hitCache(extraMap)
              }
            }
          },
          "DiskCacheProducer" to { _, procedure, status, extraMap ->
            procedure.apply {
              this as DiskProcedure
              diskCost = mCost
              mCost = null
              if (status == SUCCESS) {
                mHit = hitCache(extraMap)

                val sizeStr = extraMap?.get("encodedImageSize")
                if (!sizeStr.isNullOrEmpty()) {
                  // Shifting right by 10 turns bytes into whole KB, truncating; for example, 5000
                  // shr 10 gives 4.
                  size = sizeStr.toLong() shr 10   // KB
                }
              }
            }
          },
          "NetworkFetchProducer" to { _, procedure, status, extraMap ->
            procedure.apply {
              this as NetworkProcedure
              networkCost = mCost
              mCost = null

              // A network fetch counts as a hit whenever it succeeded; no extra-map flag is
              // consulted.
              mHit = status == SUCCESS
              val statistics = ImageHttpStatistics.restoreFromMap(extraMap)
              // A missing or unparseable statistics map leaves an empty request list rather than
              // null.
              requests = statistics?.mRequestInfos ?: emptyList()
            }
          },
          "DecodeProducer" to { _, procedure, _, extraMap ->
            procedure.apply {
              this as DecodeProcedure
              decodeCost = mCost
              mCost = null

              // Status is ignored here, so resolution and format are read on any finish and stay
              // null when the keys are absent.
              resolution = extraMap?.get("bitmapSize")
              imageFormat = extraMap?.get("imageFormat")
            }
          })
    }
  }

  /**
   * Live in-flight metrics are checked before the stash, so a request still running is never
   * answered from stale stashed data.
   */
  fun getMetricsWithRequestId(requestId: String): RequestMetrics? {
    var ret = metrics?.get(requestId)
    if (ret != null) {
      return ret
    }
    ret = stashedMetrics?.getIfPresent(requestId)
    return ret
  }

  /**
   * toBoolean yields true only for the text "true" in any letter case; an absent key or any other
   * value counts as a miss.
   */
  fun hitCache(extraMap: Map<String, String>?): Boolean {
    val hitCache = extraMap?.get("cached_value_found")
    return if (hitCache != null) {
      hitCache.toBoolean()
    } else false
  }

  fun multiplexMetrics(
      producerContext: ProducerContext,
      key: Pair<CacheKey, ImageRequest.RequestLevel>,
      status: Status,
      cache: Cache<Pair<CacheKey, ImageRequest.RequestLevel>, RequestMetrics>
  ) {
    // The first request to start with this key registers its metrics; later requests with the same
    // key leave the entry unchanged.
    if (status == STARTED) {
      if (cache.getIfPresent(key) == null) {
        cache.put(key, metrics?.get(producerContext.id)!!)
      }
    } else {
      // Both branches require that onRequestStart has already stored metrics for this id.
      val current = cache.getIfPresent(key)
      val result = metrics?.get(producerContext.id)!!
      // Suppose request A holds the entry and recorded DiskCacheProducer and DecodeProducer, while
      // request B, with the same key, recorded neither. When B finishes, both entries are added to
      // B. Names B already has are kept untouched.
      if (current != null && current != result) {
        for (entry in current.procedures()) {
          if (multiplexProducers?.contains(entry.key) == true && !result.procedures().containsKey(entry.key)) {
            result.procedures()[entry.key] = entry.value
            result.procedureNames().add(entry.key)
          }
        }
      }
    }
  }

  override fun onRequestStart(producerContext: ProducerContext) {
    metrics?.put(producerContext.id, RequestMetrics())
  }

  override fun onRequestCancellation(producerContext: ProducerContext) {
    // Ending the request moves its metrics out of the live map into the stash; an id never started
    // returns early.
    val requestMetrics = metrics?.remove(producerContext.id) ?: return
    stashedMetrics?.put(producerContext.id, requestMetrics)
  }

  override fun onRequestFailure(producerContext: ProducerContext, throwable: Throwable?) {
    val requestMetrics = metrics?.remove(producerContext.id) ?: return
    stashedMetrics?.put(producerContext.id, requestMetrics)
  }

  override fun onRequestSuccess(producerContext: ProducerContext) {
    val requestMetrics = metrics?.remove(producerContext.id) ?: return
    stashedMetrics?.put(producerContext.id, requestMetrics)
  }

  override fun onProducerStart(producerContext: ProducerContext, producerName: String) {
    metrics?.get(producerContext.id)?.let {
      if (producerContext.callerContext != null) {
        //把请求 id 交给支持记录它的调用方上下文
        (producerContext.callerContext as? RequestIdHolder)?.setRequestId(producerContext.id)
      }
      // Producers without a factory still get a plain Procedure, so timing and status are kept for
      // every producer name.
      val procedure = procedureCreator?.get(producerName)?.invoke() ?: Procedure()
      // The start is taken on the monotonic clock, so each finish callback's subtraction gives
      // elapsed milliseconds unaffected by wall-clock changes.
      procedure.mStart = SystemClock.elapsedRealtime()
      procedure.mStatus = STARTED
      it.procedures()[producerName] = procedure
      postProcess(producerName, producerContext, procedure, STARTED, null)
    }
  }

  override fun onProducerEvent(producerContext: ProducerContext, producerName: String, eventName: String) {
  }

  override fun onProducerFinishWithSuccess(
      producerContext: ProducerContext,
      producerName: String,
      extraMap: Map<String, String>?
  ) {
    metrics?.get(producerContext.id)?.let {
      // The finish callbacks assume onProducerStart already stored a Procedure under this producer
      // name for the request.
      val procedure = it.procedures()[producerName]!!
      procedure.mCost = SystemClock.elapsedRealtime() - procedure.mStart
      procedure.mStatus = SUCCESS
      postProcess(producerName, producerContext, procedure, SUCCESS, extraMap)
    }
  }

  override fun onProducerFinishWithFailure(
      producerContext: ProducerContext,
      producerName: String,
      t: Throwable,
      extraMap: Map<String, String>?
  ) {
    metrics?.get(producerContext.id)?.let {
      val procedure = it.procedures()[producerName]!!
      procedure.mCost = SystemClock.elapsedRealtime() - procedure.mStart
      procedure.mStatus = FAIL
      // Only failures record an error message, taken from the throwable's message, which may be
      // null.
      procedure.mErrorMessage = t.message
      postProcess(producerName, producerContext, procedure, FAIL, extraMap)
    }
  }

  override fun onProducerFinishWithCancellation(
      producerContext: ProducerContext,
      producerName: String,
      extraMap: Map<String, String>?
  ) {
    metrics?.get(producerContext.id)?.let {
      val procedure = it.procedures()[producerName]!!
      procedure.mCost = SystemClock.elapsedRealtime() - procedure.mStart
      procedure.mStatus = CANCEL
      postProcess(producerName, producerContext, procedure, CANCEL, extraMap)
    }
  }

  override fun onUltimateProducerReached(
      producerContext: ProducerContext, producerName: String, successful: Boolean
  ) {
  }

  override fun requiresExtraMap(
      producerContext: ProducerContext,
      producerName: String
  ): Boolean {
    // Returning true asks producers to supply the extra map that the processors parse for hits,
    // sizes and format.
    return true
  }

  fun postProcess(
      name: String,
      producerContext: ProducerContext,
      procedure: Procedure,
      status: Status,
      extraMap: Map<String, String>?
  ) {
    //千万不要把线程切换放到这儿来而是应该让外部的 processors 去选择是否切换线程
    processors?.get(name)?.let {
      // A producer name with no processor keeps only the generic cost and status set by the
      // callbacks.
      it(producerContext, procedure, status, extraMap)
    }
  }

}
