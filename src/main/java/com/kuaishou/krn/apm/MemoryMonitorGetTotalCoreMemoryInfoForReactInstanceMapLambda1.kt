/*
 * Completion callback for one instance in a fan-out that gathers CoreMemoryInfo from several
 * instances into one shared map. Each call files the result under instanceId and, when sumUpStats
 * is set, merges it into a running total under totalId. It then decrements a shared counter, and
 * the call that brings it to zero passes the whole map to block.
 */
package com.kuaishou.krn.apm

import com.kwai.robust.PatchProxy
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

class MemoryMonitorGetTotalCoreMemoryInfoForReactInstanceMapLambda1(
    val instanceId: String,
    val sumUpStats: Boolean,
    val allInstancesMemoryInfo: HashMap<String, CoreMemoryInfo>,
    val totalId: String,
    val allInstancesFinished: AtomicInteger,
    val block: (HashMap<String, CoreMemoryInfo>) -> Unit
) : (CoreMemoryInfo?) -> Unit {

    override fun invoke(info: CoreMemoryInfo?) {
        if (PatchProxy.applyVoidOneRefs(info, this, MemoryMonitorGetTotalCoreMemoryInfoForReactInstanceMapLambda1::class.java, "1")) return
        if (sumUpStats) {
            // The total entry is created on first use; a null info leaves it as an empty
            // CoreMemoryInfo.
            if (allInstancesMemoryInfo[totalId] == null) allInstancesMemoryInfo[totalId] = CoreMemoryInfo()
            if (info != null) allInstancesMemoryInfo[totalId]!!.merge(info)
        }
        // A null info still creates an empty entry, so every instance that reports gets a key.
        if (allInstancesMemoryInfo[instanceId] == null) allInstancesMemoryInfo[instanceId] = if (info == null) CoreMemoryInfo() else info
        if (info != null) allInstancesMemoryInfo[instanceId]!!.merge(info)
        // With the counter at 3, calls take it to 2, 1, then 0, and only that last call runs
        // block.
        if (allInstancesFinished.decrementAndGet() == 0) block(allInstancesMemoryInfo)
    }
}
