/*
 * Supplies a SolutionsConfig when invoked: PatchProxy.apply's result unless it returns the
 * PatchProxyResult class marker, in which case it builds a new default SolutionsConfig.
 */
package com.kwai.performance.fluency.startup.monitor.safemode

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import patch.SolutionsConfig

internal object BuildDefaultSolutions : Function0<SolutionsConfig> {
    override fun invoke(): SolutionsConfig {
        val result = PatchProxy.apply(null, this, BuildDefaultSolutions::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as SolutionsConfig
        }
        return SolutionsConfig()
    }
}
