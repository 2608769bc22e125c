// Push SDK (outside code): one step of a push processing chain.
package com.kwai.android.common.intercept

/**
 * One step of a [Chain]: it does its work and calls [Chain.proceed] to hand on to the next step,
 * or returns without it to stop the chain.
 */
interface Interceptor<T> {
    fun intercept(chain: T)

    /** Which processes the step runs in; 0 means every process. */
    fun supportProcess(): Int = 0
}
