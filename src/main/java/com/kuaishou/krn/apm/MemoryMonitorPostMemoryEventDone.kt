/*
 * Posted task that completes the observer with Unit; it is used when there is no CatalystInstance
 * to measure.
 */
package com.kuaishou.krn.apm

import com.kwai.robust.PatchProxy
import io.reactivex.SingleObserver

class MemoryMonitorPostMemoryEventDone(val observer: SingleObserver<in Unit>) : Function0<Unit> {

    override fun invoke() {
        if (PatchProxy.applyVoid(null, this, MemoryMonitorPostMemoryEventDone::class.java, "1")) return
        observer.onSuccess(Unit)
    }
}
