/*
 * Receives UI memory stats from the bridge and defers the work to a task posted through
 * MemoryMonitor.postToMain. That task stores the stats and completes the observer.
 */
package com.kuaishou.krn.apm

import com.facebook.react.bridge.MemoryStatsCallback
import com.kwai.robust.PatchProxy
import io.reactivex.SingleObserver

class MemoryMonitorGetCoreMemoryInfo2Callback(val outer: MemoryMonitorGetCoreMemoryInfo2<*>, val observer: SingleObserver<in Unit>) :
    MemoryStatsCallback {

    override fun onMemoryStatsCollected(memoryStats: Map<String, Long>) {
        if (PatchProxy.applyVoidOneRefs(memoryStats, this, MemoryMonitorGetCoreMemoryInfo2Callback::class.java, "1")) return
        // Nothing is stored on this call; outer and observer are handed on via this to the posted
        // task.
        MemoryMonitor.postToMain(MemoryMonitorGetCoreMemoryInfo2Callback1(this, memoryStats))
    }
}
