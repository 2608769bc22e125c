/*
 * Predicate over cache entries: it reports an entry as expired when its loginNoUseCount is above
 * expiredDays, unless the patch hook answers first.
 */
package com.kwai.performance.fluency.dynamic.disk.cache.lrucache

import lru.CacheEntry
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class ExpiredEntryFilter(
        private val expiredDays: Int
) : (CacheEntry) -> Boolean {

    override fun invoke(entry: CacheEntry): Boolean {
        // Hot-patch hook: a patched implementation's result takes precedence
        val patched = PatchProxy.applyOneRefs(entry, this, ExpiredEntryFilter::class.java, "1")
        if (patched != PatchProxyResult::class.java) {
            return patched as Boolean
        }
        // Strict comparison: with expiredDays 7, a count of 7 gives false and 8 gives true.
        return entry.loginNoUseCount > expiredDays
    }
}
