/*
 * Keeps per-trace ProcessStats in a process-wide LRU cache keyed by trace id: getOrCreate returns
 * or makes an entry, addDuration overwrites its duration, and removeTrace takes it out, returning
 * null if absent.
 */
package app.process

import android.util.LruCache
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object TraceCache {
  /**
   * Each entry counts as size 1, so a sixth distinct trace id evicts the least recently used one.
   */
  @JvmField
  val cache: LruCache<String, ProcessStats> = LruCache(5)

  fun getOrCreate(traceId: String): ProcessStats {
    run {
      val __cachedResult = PatchProxy.applyOneRefs(traceId, this, TraceCache::class.java, "1")
      if (__cachedResult != PatchProxyResult::class.java) return __cachedResult as ProcessStats
    }
    var state = cache.get(traceId)
    if (state == null) {
      state = ProcessStats()
    }
    cache.put(traceId, state)
    return state
  }

  fun addDuration(traceId: String, duration: Long) {
    if (PatchProxy.isSupport(TraceCache::class.java) && PatchProxy.applyVoidTwoRefs(traceId, duration, this, TraceCache::class.java, "3")) return
    var state = cache.get(traceId)
    // getOrCreate already stores the new entry, so the later put only re-inserts the same object.
    if (state == null) {
      state = getOrCreate(traceId)
    }
    state.duration = duration
    cache.put(traceId, state)
  }

  fun removeTrace(traceId: String): ProcessStats? {
    run {
      val __cachedResult = PatchProxy.applyOneRefs(traceId, this, TraceCache::class.java, "4")
      if (__cachedResult != PatchProxyResult::class.java) return __cachedResult as ProcessStats?
    }
    return cache.remove(traceId)
  }
}
