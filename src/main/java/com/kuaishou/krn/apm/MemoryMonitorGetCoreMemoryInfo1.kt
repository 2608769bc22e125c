/*
 * Wraps a CatalystInstance memory-stats request as a SingleSource, so subscribing starts the
 * request. The observer and this source go to the callback, unless the patch hook handles
 * subscribe.
 */
package com.kuaishou.krn.apm

import com.facebook.react.bridge.CatalystInstance
import com.kwai.robust.PatchProxy
import io.reactivex.SingleObserver
import io.reactivex.SingleSource

class MemoryMonitorGetCoreMemoryInfo1<T>(val instance: CatalystInstance, val info: CoreMemoryInfo) : SingleSource<Unit> {

    override fun subscribe(observer: SingleObserver<in Unit>) {
        if (PatchProxy.applyVoidOneRefs(observer, this, MemoryMonitorGetCoreMemoryInfo1::class.java, "1")) return
        // Subscribing only starts the request; how and when the observer completes is up to the
        // callback passed here.
        instance.getMemoryStats(MemoryMonitorGetCoreMemoryInfo1Callback(this, observer))
    }
}
