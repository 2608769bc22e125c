/*
 * Supplies an Int-keyed map of string lists when invoked: PatchProxy.apply's result unless that is
 * the PatchProxyResult class marker, otherwise an empty map.
 */
package com.kwai.performance.fluency.startup.monitor.safemode

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal object BuildEmptyLabels : Function0<Map<Int, List<String>>> {
    override fun invoke(): Map<Int, List<String>> {
        val result = PatchProxy.apply(null, this, BuildEmptyLabels::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Map<Int, List<String>>
        }
        return emptyMap()
    }
}
