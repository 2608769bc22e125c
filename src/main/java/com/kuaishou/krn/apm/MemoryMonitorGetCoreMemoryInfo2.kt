/*
 * Fills the shared CoreMemoryInfo with UI details as a SingleSource. Subscribing copies view width
 * and depth metrics into uiViewInfo when possible. For PAUSE timing it then waits for asynchronous
 * UI memory stats, and for any other timing it completes at once.
 */
package com.kuaishou.krn.apm

import com.facebook.react.bridge.CatalystInstance
import com.facebook.react.uimanager.UIManagerModule
import com.kwai.robust.PatchProxy
import io.reactivex.SingleObserver
import io.reactivex.SingleSource

class MemoryMonitorGetCoreMemoryInfo2<T>(val instance: CatalystInstance, val info: CoreMemoryInfo, val timing: MemoryEventTiming) : SingleSource<Unit> {

    override fun subscribe(observer: SingleObserver<in Unit>) {
        if (PatchProxy.applyVoidOneRefs(observer, this, MemoryMonitorGetCoreMemoryInfo2::class.java, "1")) return
        // The module lookup is skipped for a destroyed instance or one without a UIManagerModule,
        // and uiViewInfo then keeps its previous value.
        if (!instance.isDestroyed && instance.hasNativeModule(UIManagerModule::class.java)) {
            // A null anywhere in this chain also leaves uiViewInfo untouched.
            instance.getNativeModule(UIManagerModule::class.java)?.uiImplementation?.v()?.k()?.let { metric ->
                info.uiViewInfo = CoreUIViewInfo(metric.maxWidth, metric.maxDepth, metric.lastWidth, metric.lastDepth)
            }
        }
        // Only PAUSE fills uiMemoryInfo, through the callback; other timings signal success
        // without it.
        if (timing == MemoryEventTiming.PAUSE) instance.getUIMemoryStats(MemoryMonitorGetCoreMemoryInfo2Callback(this, observer)) else observer.onSuccess(
            Unit
        )
    }
}
