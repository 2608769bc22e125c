package com.kuaishou.krn.apm

import com.facebook.react.bridge.MemoryStatsCallback
import com.kwai.robust.PatchProxy
import io.reactivex.SingleObserver

/**
 * Receives the JS runtime's memory statistics for [MemoryMonitorGetCoreMemoryInfo1]: storing them
 * in the info and completing the observer run in a task posted to the main thread.
 */
class MemoryMonitorGetCoreMemoryInfo1Callback(val outer: MemoryMonitorGetCoreMemoryInfo1<*>, val observer: SingleObserver<in Unit>) :
    MemoryStatsCallback {

    override fun onMemoryStatsCollected(memoryStats: Map<String, Long>) {
        if (PatchProxy.applyVoidOneRefs(memoryStats, this, MemoryMonitorGetCoreMemoryInfo1Callback::class.java, "1")) return
        // Copied before posting, so later changes to the callback's map don't reach the info.
        val stats = HashMap(memoryStats)
        MemoryMonitor.postToMain(object : Function0<Unit> {
            override fun invoke() {
                if (PatchProxy.applyVoid(null, this, javaClass, "1")) return
                outer.info.stats.putAll(stats)
                observer.onSuccess(Unit)
            }
        })
    }
}
