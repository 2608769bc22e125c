/*
 * Casts each upstream value to a message state event, and any other type throws
 * ClassCastException.
 */
package com.kuaishou.merchant.message.util

import io.reactivex.functions.Function

import messagestate.MessageStateEvent

object IdentityResultMapper : Function<Any, MessageStateEvent> {
    override fun apply(v: Any): MessageStateEvent {
        return v as MessageStateEvent
    }
}
