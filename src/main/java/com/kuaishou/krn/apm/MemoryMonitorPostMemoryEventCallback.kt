/*
 * On subscribe, posts a task through MemoryMonitor.postToMain that passes the MemoryEvent to
 * block. The observer is not signalled in this method.
 */
package com.kuaishou.krn.apm

import com.kwai.robust.PatchProxy
import io.reactivex.SingleObserver
import io.reactivex.SingleSource

class MemoryMonitorPostMemoryEventCallback<T>(val block: (MemoryEvent) -> Unit, val event: MemoryEvent) : SingleSource<Unit> {

    override fun subscribe(observer: SingleObserver<in Unit>) {
        if (PatchProxy.applyVoidOneRefs(observer, this, MemoryMonitorPostMemoryEventCallback::class.java, "1")) return
        MemoryMonitor.postToMain(object : Function0<Unit> {
            override fun invoke() {
                // If the patch hook handles the posted task, block is not called for this event.
                if (PatchProxy.applyVoid(null, this, javaClass, "1")) return
                block(event)
            }
        })
    }
}
