/*
 * Builds a text label for a React instance: moduleName:version from its mediaSourceManager when
 * there is one, else appId.bundleId.
 */
package com.kuaishou.krn.apm

import com.kuaishou.krn.instance.KrnReactInstance
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

object MemoryMonitorGetTotalCoreMemoryInfoForReactInstance1 : (KrnReactInstance) -> String {

    override fun invoke(instance: KrnReactInstance): String {
        val result = PatchProxy.applyOneRefs(instance, this, MemoryMonitorGetTotalCoreMemoryInfoForReactInstance1::class.java, "1")
        if (result !== PatchProxyResult::class.java) return result as String
        // For example, moduleName "home" with version 3 gives "home:3"; with no manager, appId
        // "a1" and bundleId "b2" give "a1.b2".
        return instance.mediaSourceManager()?.let { mediaSourceManager ->
            mediaSourceManager.moduleName + ":" + mediaSourceManager.version
        } ?: instance.appId() + "." + instance.bundleId()
    }
}
