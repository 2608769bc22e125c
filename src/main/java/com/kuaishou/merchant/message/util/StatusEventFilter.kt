package com.kuaishou.merchant.message.util

import io.reactivex.functions.Predicate

import messagestate.MessageStateEvent

object StatusEventFilter : Predicate<MessageStateEvent> {
    override fun test(v: MessageStateEvent): Boolean {
        val eventsToKeep = MediaMsgAPMMonitor.STATUS_EVENT_TYPES
        // isInstance also accepts subclasses of the listed status types.
        return eventsToKeep.any { it.isInstance(v.statusEvent) }
    }
}
