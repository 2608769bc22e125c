/*
 * Success callback for a core-memory fetch in the event pipeline. It posts a task that attaches
 * the info to the event and records it for the owning React instance. Only after that does it
 * complete the observer, so later steps see the filled event.
 */
package com.kuaishou.krn.apm

import com.kwai.robust.PatchProxy
import io.reactivex.SingleObserver

class MemoryMonitorPostMemoryEventDoOnGetCoreMemorySuccess(val subscribe: MemoryMonitorPostMemoryEventSubscribe<*>, val observer: SingleObserver<in Unit>) :
    Function1<CoreMemoryInfo?, Unit> {

    /**
     * info may be null, and it is stored and recorded as is.
     */
    override fun invoke(info: CoreMemoryInfo?) {
        if (PatchProxy.applyVoidOneRefs(info, this, MemoryMonitorPostMemoryEventDoOnGetCoreMemorySuccess::class.java, "1")) return
        MemoryMonitor.postToMain(object : Function0<Unit> {
            override fun invoke() {
                if (PatchProxy.applyVoid(null, this, javaClass, "1")) return
                subscribe.event.coreMemoryInfo = info
                // The instance is reached through subscribe.parent.outer.reactInstance.
                MemoryMonitor.recordCoreMemory(subscribe.parent.outer.reactInstance, info)
                observer.onSuccess(Unit)
            }
        })
    }
}
