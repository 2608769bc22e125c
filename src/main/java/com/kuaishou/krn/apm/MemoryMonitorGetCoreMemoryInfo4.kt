/*
 * On subscribe, posts a task through MemoryMonitor.postToMain that calls block with the shared
 * CoreMemoryInfo. The observer is not signalled in this method.
 */
package com.kuaishou.krn.apm

import com.kwai.robust.PatchProxy
import io.reactivex.SingleObserver
import io.reactivex.SingleSource

class MemoryMonitorGetCoreMemoryInfo4<T>(val block: (CoreMemoryInfo) -> Unit, val info: CoreMemoryInfo) : SingleSource<Unit> {

    override fun subscribe(observer: SingleObserver<in Unit>) {
        if (PatchProxy.applyVoidOneRefs(observer, this, MemoryMonitorGetCoreMemoryInfo4::class.java, "1")) return
        MemoryMonitor.postToMain(object : Function0<Unit> {
            override fun invoke() {
                // The inner task has its own patch hook, keyed by its runtime class; if it is
                // handled, block is not called.
                if (PatchProxy.applyVoid(null, this, javaClass, "1")) return
                block(info)
            }
        })
    }
}
