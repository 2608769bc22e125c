/*
 * Reads krnNeedReportJsMapAndPreMap, which is true unless the config store sets it to false.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 是否上报 js map 和 pre map，默认开启
 */
class NeedReportJsMapAndPreMapEnabled : () -> Boolean {
    override operator fun invoke(): Boolean {
        // When PatchProxy returns anything but the PatchProxyResult class, that value is cast to
        // Boolean and returned.
        val result = PatchProxy.apply(null, this, NeedReportJsMapAndPreMapEnabled::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // True comes back for a missing key through getBoolean and for a null configInstance
        // through the elvis operator.
        return KrnInternalManager.get()
            .configInstance?.let { configStore ->
                return configStore.getBoolean("krnNeedReportJsMapAndPreMap", true)
            } ?: true
    }
}
