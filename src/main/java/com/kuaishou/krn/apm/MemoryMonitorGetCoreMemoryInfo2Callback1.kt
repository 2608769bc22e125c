/*
 * Posted task that stores the collected UI memory stats on the shared CoreMemoryInfo and then
 * completes the observer.
 */
package com.kuaishou.krn.apm

import com.kwai.robust.PatchProxy
import java.util.HashMap

class MemoryMonitorGetCoreMemoryInfo2Callback1(val outer: MemoryMonitorGetCoreMemoryInfo2Callback, val memoryStats: Map<String, Long>) :
    Function0<Unit> {

    override fun invoke() {
        if (PatchProxy.applyVoid(null, this, MemoryMonitorGetCoreMemoryInfo2Callback1::class.java, "1")) return
        // HashMap(memoryStats) copies the entries, so later changes to the callback's map do not
        // reach uiMemoryInfo.
        outer.outer.info.uiMemoryInfo = CoreUIMemoryInfo(HashMap(memoryStats))
        // Success is signalled only after the field is set.
        outer.observer.onSuccess(Unit)
    }
}
