/*
 * Counts image-request outcomes from pipeline listener events and hands them out as snapshots.
 * Each event that changes counters posts its work to a single-thread executor, so the counters and
 * both id sets are only touched on that thread, in the order the events arrived. onRequestStart
 * registers ids, onRequestCancellation marks tracked ids as cancelled, and producer success or
 * failure callbacks add cache hits, network fetches or failures. get totals the counts, resets
 * them and delivers the snapshot. Each method first offers its call to PatchProxy and returns
 * early when that reports the call handled.
 */
package com.velbeno.image.metrics

import com.facebook.imagepipeline.producers.ProducerContext
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.facebook.imagepipeline.core.PriorityThreadFactory
import com.facebook.imagepipeline.listener.RequestListener2
import stats.ImageCacheStats
import stats.ImageCacheStatsSupplier
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ImageCacheStatsTracker : RequestListener2, ImageCacheStatsSupplier {

  /**
   * One worker thread makes all counter updates sequential, which is why the plain mutable sets
   * and the stats object need no locking.
   */
  private val executor: ExecutorService =
      Executors.newFixedThreadPool(
          1, PriorityThreadFactory(10, "FrescoCacheStatsTrackerExecutor", true))

  /**
   * Live counters, cleared by get after each snapshot.
   */
  private var cacheStats: ImageCacheStats = ImageCacheStats()
  /**
   * Ids seen in onRequestStart; only these can be counted as cancelled.
   */
  private val trackedRequestIds: MutableSet<String> = mutableSetOf()
  /**
   * Ids cancelled after being tracked; queryCacheState reads this set so that a later cache hit
   * can undo its cancel count.
   */
  private val cancelledRequestIds: MutableSet<String> = mutableSetOf()

  // Runs on the stats executor: tells whether the producer found a cached value
  // and whether the request was cancelled before.
  private fun queryCacheState(
      requestId: String,
      extraMap: Map<String, String>?,
      cacheQueryLevel: Int,
      callback: (isCacheHit: Boolean, isRequestCanceled: Boolean) -> Unit
  ) {
    if (PatchProxy.isSupport(ImageCacheStatsTracker::class.java) &&
        PatchProxy.applyVoidFourRefs(
            requestId, extraMap, cacheQueryLevel, callback, this,
            ImageCacheStatsTracker::class.java, "12")
    ) {
      return
    }
    executor.execute(
        object : Runnable {
          override fun run() {
            if (PatchProxy.applyVoid(
                    null, this, javaClass, "1")
            ) {
              return
            }
            // Only a level-0 query (both caches enabled) reads the producer's flag. toBoolean
            // gives true only for the text "true" in any case, so a missing map or key counts as a
            // miss.
            val isCacheHit =
                if (cacheQueryLevel == 0) {
                  extraMap
                      ?.get("cached_value_found")
                      ?.toBoolean() ?: false
                } else {
                  false
                }
            // This is read on the executor thread, so a cancellation posted before this task is
            // already visible.
            val isRequestCanceled = cancelledRequestIds.contains(requestId)
            callback(isCacheHit, isRequestCanceled)
          }
        })
  }

  override fun onProducerEvent(producerContext: ProducerContext, producerName: String, eventName: String) {
    if (PatchProxy.applyVoidThreeRefs(
            producerContext, producerName, eventName, this,
            ImageCacheStatsTracker::class.java, "2")) {
      return
    }
  }

  override fun onProducerFinishWithCancellation(
      producerContext: ProducerContext,
      producerName: String,
      producerExtraMap: Map<String, String>?
  ) {
    if (PatchProxy.applyVoidThreeRefs(
            producerContext, producerName, producerExtraMap, this,
            ImageCacheStatsTracker::class.java, "5")) {
      return
    }
  }

  override fun onProducerFinishWithFailure(
      producerContext: ProducerContext,
      producerName: String?,
      throwable: Throwable?,
      producerExtraMap: Map<String, String>?) {
    if (PatchProxy.applyVoidFourRefs(
            producerContext, producerName, throwable, producerExtraMap, this,
            ImageCacheStatsTracker::class.java, "4")) {
      return
    }
    // Only network failures are counted; failures from other producers are ignored.
    postToExecutor {
      if (producerName == "NetworkFetchProducer") {
        cacheStats.networkFailureCount = cacheStats.networkFailureCount + 1
      }
    }
  }

  override fun onProducerFinishWithSuccess(
      producerContext: ProducerContext,
      producerName: String,
      producerExtraMap: Map<String, String>?) {
    if (PatchProxy.applyVoidThreeRefs(
            producerContext, producerName, producerExtraMap, this,
            ImageCacheStatsTracker::class.java, "3")) {
      return
    }
    // Level is 0 when the request allows both disk and memory caching and 1 otherwise, so requests
    // that skip a cache never report hits.
    queryCacheState(
        producerContext.id,
        producerExtraMap,
        producerContext.imageRequest.let { if (it.isDiskCacheEnabled && it.isMemoryCacheEnabled) 0 else 1 }) { isCacheHit, isRequestCanceled ->
      when (producerName) {
        "NetworkFetchProducer" -> {
          // A fetch that finishes after cancellation is not counted, because the cancel already
          // counted that request.
          if (!isRequestCanceled) {
            cacheStats.networkFetchCount = cacheStats.networkFetchCount + 1
          }
        }
        "DiskCacheProducer" -> {
          if (isCacheHit) {
            cacheStats.diskCacheHitCount = cacheStats.diskCacheHitCount + 1
            // A cancelled request that still got a disk hit moves from cancels to hits. For
            // example, the cancel adds 1, then the hit adds 1 and removes 1 from cancels, leaving
            // one hit and no cancel in the total.
            if (isRequestCanceled) {
              cacheStats.cancelCount = cacheStats.cancelCount - 1
            }
          }
        }
        "BitmapMemoryCacheGetProducer",
        "EncodedMemoryCacheProducer",
        "BitmapMemoryCacheProducer" -> {
          if (isCacheHit) {
            cacheStats.memoryCacheHitCount = cacheStats.memoryCacheHitCount + 1
            // Memory-cache hits on cancelled requests are reclassified the same way as disk hits.
            if (isRequestCanceled) {
              cacheStats.cancelCount = cacheStats.cancelCount - 1
            }
          }
        }
      }
    }
  }

  override fun onProducerStart(context: ProducerContext, producerName: String) {
    if (PatchProxy.applyVoidTwoRefs(
            context, producerName, this, ImageCacheStatsTracker::class.java, "1")) {
      return
    }
  }

  override fun onRequestCancellation(context: ProducerContext) {
    if (PatchProxy.applyVoidOneRefs(context, this, ImageCacheStatsTracker::class.java, "11")) {
      return
    }
    postToExecutor {
      // Requests not registered by onRequestStart are ignored. Both tasks run on the same
      // executor, so a start posted earlier is already recorded here.
      if (trackedRequestIds.contains(context.id)) {
        cacheStats.cancelCount = cacheStats.cancelCount + 1
        cancelledRequestIds.add(context.id)
      }
    }
  }

  override fun onRequestFailure(request: ProducerContext, failure: Throwable?) {
    if (PatchProxy.applyVoidTwoRefs(
            request, failure, this, ImageCacheStatsTracker::class.java, "10")) {
      return
    }
  }

  override fun onRequestStart(request: ProducerContext) {
    if (PatchProxy.applyVoidOneRefs(request, this, ImageCacheStatsTracker::class.java, "8")) {
      return
    }
    postToExecutor {
      trackedRequestIds.add(request.id)
      cacheStats.requestCount = cacheStats.requestCount + 1
      // Prefetches are counted in addition to, not instead of, requestCount.
      if (request.isPrefetch) {
        cacheStats.prefetchRequestCount = cacheStats.prefetchRequestCount + 1
      }
    }
  }

  override fun onRequestSuccess(request: ProducerContext) {
    if (PatchProxy.applyVoidOneRefs(request, this, ImageCacheStatsTracker::class.java, "9")) {
      return
    }
  }

  override fun onUltimateProducerReached(producerContext: ProducerContext, producerName: String, success: Boolean) {
    if (PatchProxy.isSupport(ImageCacheStatsTracker::class.java) &&
        PatchProxy.applyVoidThreeRefs(
            producerContext, producerName, success, this,
            ImageCacheStatsTracker::class.java, "6")) {
      return
    }
  }

  override fun requiresExtraMap(context: ProducerContext, producerName: String): Boolean {
    val applyVoidTwoRefs = PatchProxy.applyTwoRefs(
        context, producerName, this, ImageCacheStatsTracker::class.java, "7")
    if (applyVoidTwoRefs != PatchProxyResult::class.java) {
      return applyVoidTwoRefs as Boolean
    }
    // Returning true asks producers to supply extra maps, which queryCacheState needs for the
    // cached_value_found flag.
    return true
  }

  override fun get(listener: (ImageCacheStats) -> Unit) {
    if (PatchProxy.applyVoidOneRefs(
            listener, this, ImageCacheStatsTracker::class.java, "14")) {
      return
    }
    // For example, 3 memory hits, 1 disk hit, 2 fetches, no failures and 1 cancel give a
    // totalCount of 7. The request and prefetch counts are not part of the total.
    postToExecutor {
      // Hand out a snapshot carrying the total of all counted outcomes, then reset the live counters.
      val snapshot = cacheStats.copy(
          totalCount = cacheStats.memoryCacheHitCount + cacheStats.diskCacheHitCount +
              cacheStats.networkFetchCount + cacheStats.networkFailureCount + cacheStats.cancelCount)
      cacheStats.reset()
      // The listener runs on the executor thread after the reset, so counts from later events go
      // into the next snapshot.
      listener.invoke(snapshot)
    }
  }

  private fun postToExecutor(task: () -> Unit) {
    if (PatchProxy.applyVoidOneRefs(task, this, ImageCacheStatsTracker::class.java, "13")) {
      return
    }
    // Tasks run in submission order on the single worker.
    executor.execute(ImageCacheStatsTracker.CallbackRunnable(task))
  }

  /**
   * Runnable wrapper that runs the given lambda on the executor.
   */
  private class CallbackRunnable(val task: () -> Unit) : Runnable {
    override fun run() {
      if (PatchProxy.applyVoid(null, this, ImageCacheStatsTracker.CallbackRunnable::class.java, "1")) {
        return
      }
      this.task()
    }
  }
}
