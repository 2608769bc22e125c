/*
 * Reads KDSPageReportAggregation, which stays on unless the config store sets it to false.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * KDS PageReport 聚合开关，默认开启
 */
class KdsPageReportAggregationEnabled : () -> Boolean {
    override operator fun invoke(): Boolean {
        // A patched Boolean from PatchProxy replaces the lookup whenever the result is not the
        // PatchProxyResult class.
        val result = PatchProxy.apply(null, this, KdsPageReportAggregationEnabled::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // True is the default for a missing key through getBoolean and for a null configInstance
        // through the elvis operator.
        return KrnInternalManager.get()
            .configInstance?.let { configStore ->
                return configStore.getBoolean("KDSPageReportAggregation", true)
            } ?: true
    }
}
