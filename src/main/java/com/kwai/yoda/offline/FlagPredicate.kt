/*
 * Rx function that answers every response with the current value of a shared boolean holder and
 * ignores the response itself. The Ref is read on each call, so a change its owner makes after
 * construction affects later answers.
 */
package com.kwai.yoda.offline

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref
import response.ApiResponse2

class FlagPredicate constructor(private val flag: Ref.BooleanRef) : Function<ApiResponse2, Boolean> {
    override fun apply(response: ApiResponse2): Boolean {
        return matchesFlag(response)
    }

    fun matchesFlag(response: ApiResponse2): Boolean {
        val patchProxyResult = PatchProxy.applyOneRefs(response, this, FlagPredicate::class.java, "1")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        return flag.element
    }
}
