/*
 * Insertion-ordered map capped at maxSize: each put that overflows the cap drops the oldest
 * inserted entry and increments removeCount.
 */
package com.kwai.soc.arch.misaren.base.struct

class LruMap<K, V>(
    initialCapacity: Int,
    factor: Float,
    private val maxSize: Int
) : LinkedHashMap<K, V>(
    initialCapacity,
    factor,
    false
) {
    var removeCount: Int = 0

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = super.entries

    override val keys: MutableSet<K>
        get() = super.keys

    override val values: MutableCollection<V>
        get() = super.values

    override val size: Int
        get() = super.size

    /**
     * LinkedHashMap calls this after each insert; with maxSize 2, a third put gives size 3, so the
     * first key is evicted.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean {
        return if (size > maxSize) {
            removeCount++
            true
        } else false
    }
}
