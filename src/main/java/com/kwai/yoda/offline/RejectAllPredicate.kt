/*
 * Rx function that returns false for every response, so any caller testing it always gets false
 * unless the PatchProxy call returns its own Boolean first.
 */
package com.kwai.yoda.offline

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.functions.Function
import response.ApiResponse2

object RejectAllPredicate : Function<ApiResponse2, Boolean> {
    override fun apply(response: ApiResponse2): Boolean {
        return rejectsAll(response)
    }

    fun rejectsAll(response: ApiResponse2): Boolean {
        val patchProxyResult = PatchProxy.applyOneRefs(response, this, RejectAllPredicate::class.java, "1")
        if (patchProxyResult != PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        return false
    }
}
