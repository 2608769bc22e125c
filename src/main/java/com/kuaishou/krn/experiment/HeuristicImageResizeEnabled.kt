/*
 * Reads the KdsEnableHeuristicImageResize flag, which stays on unless the config store sets it to
 * false.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 图片启发式缩放开关，默认开启
 */
class HeuristicImageResizeEnabled : () -> Boolean {
    override operator fun invoke(): Boolean {
        // PatchProxy can override the result; the PatchProxyResult class marks the case with no
        // override.
        val result = PatchProxy.apply(null, this, HeuristicImageResizeEnabled::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // Both the getBoolean default and the elvis operator yield true, and the elvis applies
        // only to a null configInstance.
        return KrnInternalManager.get()
            .configInstance?.let { configStore ->
                return configStore.getBoolean("KdsEnableHeuristicImageResize", true)
            } ?: true
    }
}
