/*
 * Supplies the current wall-clock time in milliseconds as a Callable, unless a patch answers
 * first.
 */
package com.kuaishou.merchant.message.home.conversation

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.concurrent.Callable

object CurrentTimeCallable : Callable<Long> {
    override fun call(): Long {
        val result = PatchProxy.apply(null, this, CurrentTimeCallable::class.java, "1")
        // Any result other than the sentinel class comes from a patch and replaces
        // System.currentTimeMillis().
        return if (result != PatchProxyResult::class.java) result as Long else System.currentTimeMillis()
    }
}
