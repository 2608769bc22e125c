/*
 * Returns the JVM's maximum heap size in KiB; for example, 536870912 bytes gives 524288.
 */
package com.kuaishou.krn.apm

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object MemoryMonitorLazyMaxJvmHeapSize2 : Function0<Long> {

    override fun invoke(): Long {
        val result = PatchProxy.apply(null, this, MemoryMonitorLazyMaxJvmHeapSize2::class.java, "1")
        // A patched value of any Number type is narrowed to Long.
        if (result !== PatchProxyResult::class.java) return (result as Number).toLong()
        return Runtime.getRuntime().maxMemory() / 1024L
    }
}
