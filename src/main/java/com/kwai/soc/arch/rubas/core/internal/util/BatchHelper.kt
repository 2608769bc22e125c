/*
 * Sums values per rule group, identity name and hashed session key, then reports each total once.
 * The first call for a key stores a cache entry and schedules its delayed consume, and later calls
 * only add to it.
 */
package com.kwai.soc.arch.rubas.core.internal.util

import com.kwai.soc.arch.rubas.base.util.LogUtil
import com.kwai.soc.arch.rubas.core.internal.core.MisarenRule
import misaren.flow.Scheduler2
import fm0.Session
import im0.BatchCache
import im0.KeyBuilder

object BatchHelper {

  fun batch(
    rule: MisarenRule,
    identityName: String,
    session: Session,
    value: Int,
    worker: Scheduler2,
    consumeAction: (name: String, value: Int) -> Unit
  ) {
    val groupId = rule.groupId()
    val key = "$groupId-$identityName-${KeyBuilder.hash(KeyBuilder.sessionKey(rule, session))}"
    val batchCache = cache[key]
    if (batchCache == null) {
      val newBatch = BatchCache(identityName, value)
      cache[key] = newBatch
      LogUtil.d(tag = TAG) { "Cache a new batch for key:$key" }
      // consume the collected batch after 10 seconds
      worker.postDelayed({
        // Removed first, so a later call opens a fresh batch.
        cache.remove(key)
        LogUtil.d(tag = TAG) { "Fire batch consume task for key: $key" }
        consumeAction(newBatch.identityName(), newBatch.count())
      }, delayMillis = 10_000L)
    } else {
      // Calls with 3 then 2 before the task fires yield consumeAction(name, 5).
      batchCache.setCount(batchCache.count() + value)
    }
  }

  private val cache: MutableMap<String, BatchCache> by lazy {
    mutableMapOf()
  }

  private const val TAG = "BATCH"
}
