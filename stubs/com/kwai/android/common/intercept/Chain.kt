// Push SDK (outside code): the chain of interceptors a push message runs through.
package com.kwai.android.common.intercept

import java.util.LinkedList

/**
 * Runs its interceptors in order. Each [proceed] call hands on to the next one. The chain counts
 * as aborted ([isAbort]) unless the last interceptor handed on; the first exception thrown by an
 * interceptor stops the chain and is kept in [exception].
 */
abstract class Chain(interceptors: LinkedList<out Interceptor<*>>) {

    private val interceptors: List<Interceptor<*>> = ArrayList(interceptors)
    private var index = 0

    /** Values the interceptors pass on to the logs. */
    val deliverParam: MutableMap<String, String> = LinkedHashMap()

    /** Values the interceptors share among themselves. */
    val internalParam: MutableMap<String, Any?> = HashMap()

    var exception: Throwable? = null
        private set

    var isAbort: Boolean = true
        private set

    fun proceed() {
        if (exception != null) {
            return
        }
        if (index >= interceptors.size) {
            isAbort = false
            return
        }
        @Suppress("UNCHECKED_CAST")
        val next = interceptors[index++] as Interceptor<Chain>
        try {
            next.intercept(this)
        } catch (t: Throwable) {
            if (exception == null) {
                exception = t
            }
        }
    }
}
