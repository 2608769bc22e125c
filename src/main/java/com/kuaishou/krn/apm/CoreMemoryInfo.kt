package com.kuaishou.krn.apm

/**
 * Memory one JS runtime uses, as named sizes; [merge] adds another runtime's sizes in, so one
 * info can hold the total of several instances.
 */
class CoreMemoryInfo {

    val stats: HashMap<String, Long> = HashMap()

    /** Memory of the native UI, read only when the page is paused; null until read. */
    var uiMemoryInfo: CoreUIMemoryInfo? = null

    /** Shape of the view tree; null until read. */
    var uiViewInfo: CoreUIViewInfo? = null

    fun merge(other: CoreMemoryInfo) {
        if (other === this) {
            return
        }
        for ((name, size) in other.stats) {
            stats[name] = (stats[name] ?: 0L) + size
        }
    }
}
