/*
 * Pairs each state event with the current wall-clock milliseconds, so later stages can measure
 * time between events.
 */
package com.kuaishou.merchant.message.util

import io.reactivex.functions.Function

import messagestate.MessageStateEvent

object AddTimestampFunction : Function<MessageStateEvent, Pair<MessageStateEvent, Long>> {
    override fun apply(v: MessageStateEvent): Pair<MessageStateEvent, Long> {
        return Pair(v, System.currentTimeMillis())
    }
}
