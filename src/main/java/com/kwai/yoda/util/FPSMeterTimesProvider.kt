/*
 * Works as a function value that returns an empty LinkedList of Long times for the FPS meter,
 * unless PatchProxy supplies another result.
 */
package com.kwai.yoda.util

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.LinkedList

/**
 * Supplies the initial, empty list for the FPS meter's times.
 * */
object FPSMeterTimesProvider : () -> LinkedList<Long> {
    override fun invoke(): LinkedList<Long> {
        val proxyResult = PatchProxy.apply(null, this, FPSMeterTimesProvider::class.java, "1")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as LinkedList<Long>
        }
        // Each call builds a new list, so callers never share one.
        return LinkedList()
    }
}
