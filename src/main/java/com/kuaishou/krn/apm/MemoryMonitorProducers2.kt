/*
 * Supplies an empty ConcurrentHashMap from Int keys to MemoryEventProducer, unless the patch hook
 * returns one.
 */
package com.kuaishou.krn.apm

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.concurrent.ConcurrentHashMap

object MemoryMonitorProducers2 : Function0<ConcurrentHashMap<Int, MemoryEventProducer>> {

    override fun invoke(): ConcurrentHashMap<Int, MemoryEventProducer> {
        val result = PatchProxy.apply(null, this, MemoryMonitorProducers2::class.java, "1")
        if (result !== PatchProxyResult::class.java) return result as ConcurrentHashMap<Int, MemoryEventProducer>
        // Each unpatched call creates a fresh map, so nothing is shared between calls.
        return ConcurrentHashMap()
    }
}
