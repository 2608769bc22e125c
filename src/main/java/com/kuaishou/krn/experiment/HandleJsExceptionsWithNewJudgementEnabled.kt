/*
 * Reads krnEnableHandleJsExceptionsWithNewJudgement, which is true both for a missing key and for
 * a null config store.
 */
package com.kuaishou.krn.experiment

import com.kuaishou.krn.KrnInternalManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 是否使用新的判断逻辑处理 js 异常，默认开启
 */
class HandleJsExceptionsWithNewJudgementEnabled : () -> Boolean {
    override operator fun invoke(): Boolean {
        // Unless PatchProxy returns the PatchProxyResult class itself, its value is cast to
        // Boolean and returned.
        val result = PatchProxy.apply(null, this, HandleJsExceptionsWithNewJudgementEnabled::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // The return inside let exits invoke, so ?: true only applies when configInstance is null.
        return KrnInternalManager.get().configInstance?.let {
            return it.getBoolean("krnEnableHandleJsExceptionsWithNewJudgement", true)
        } ?: true
    }
}
