/*
 * Supplies an empty ConcurrentHashMap that maps weak references to React instances onto their
 * CoreMemoryInfo. The patch hook is checked first, and any value it returns is used instead.
 */
package com.kuaishou.krn.apm

import com.kuaishou.krn.instance.KrnReactInstance
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

object MemoryMonitorAllInstancesMemoryInfo2 :
    Function0<ConcurrentHashMap<WeakReference<KrnReactInstance>, CoreMemoryInfo>> {

    override fun invoke(): ConcurrentHashMap<WeakReference<KrnReactInstance>, CoreMemoryInfo> {
        val result = PatchProxy.apply(null, this, MemoryMonitorAllInstancesMemoryInfo2::class.java, "1")
        // A result other than the PatchProxyResult class object means a patch handled the call, so
        // that object is cast and returned as the map.
        if (result !== PatchProxyResult::class.java) return result as ConcurrentHashMap<WeakReference<KrnReactInstance>, CoreMemoryInfo>
        return ConcurrentHashMap()
    }
}
