/*
 * Event pipeline step that fills the event's core memory info before the chain continues. With a
 * CatalystInstance it fetches info for the parent's timing and finishes through
 * MemoryMonitorPostMemoryEventDoOnGetCoreMemorySuccess. Without one it only posts completion,
 * leaving coreMemoryInfo unset.
 */
package com.kuaishou.krn.apm

import com.kwai.robust.PatchProxy
import io.reactivex.SingleObserver
import io.reactivex.SingleSource

class MemoryMonitorPostMemoryEventSubscribe<T>(val parent: MemoryMonitorPostMemoryEvent11, val event: MemoryEvent) : SingleSource<Unit> {

    override fun subscribe(observer: SingleObserver<in Unit>) {
        if (PatchProxy.applyVoidOneRefs(observer, this, MemoryMonitorPostMemoryEventSubscribe::class.java, "1")) return
        val onSuccess = MemoryMonitorPostMemoryEventDoOnGetCoreMemorySuccess(this, observer)
        val catalystInstance = parent.catalystInstance
        if (catalystInstance != null) {
            MemoryMonitor.getCoreMemoryInfo(catalystInstance, onSuccess, parent.outer.timing)
        } else {
            // Completion is posted instead of being signalled inline, so in both branches the
            // observer completes from a postToMain task.
            MemoryMonitor.postToMain(MemoryMonitorPostMemoryEventDone(observer))
        }
    }
}
