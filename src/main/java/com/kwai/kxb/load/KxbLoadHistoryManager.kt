/*
 * Keeps a bounded, per-platform record of which bundle versions were loaded. record appends an
 * entry and trims the oldest; getLoadHistory hands back a copy.
 */
package com.kwai.kxb.load

import com.kwai.kxb.PlatformType
import java.util.concurrent.ConcurrentHashMap

/** The bundles loaded in this process, per platform, oldest first ("bundleId:versionCode"), the last 50 kept. */
object KxbLoadHistoryManager {

    private const val MAX_HISTORY = 50

    private val histories = ConcurrentHashMap<PlatformType, ArrayDeque<String>>()

    fun record(type: PlatformType, bundleId: String, versionCode: Int) {
        val history = histories.getOrPut(type) { ArrayDeque() }
        // Locks this platform's own deque, because ArrayDeque is not thread-safe and the
        // ConcurrentHashMap only guards the map itself.
        synchronized(history) {
            history.addLast("$bundleId:$versionCode")
            // Drops from the front, so when 50 entries are held, a 51st record evicts the oldest.
            while (history.size > MAX_HISTORY) {
                history.removeFirst()
            }
        }
    }

    fun getLoadHistory(type: PlatformType): List<String> {
        val history = histories[type] ?: return emptyList()
        synchronized(history) {
            // Copies while holding the lock, so callers can iterate without seeing later records.
            return history.toList()
        }
    }
}
