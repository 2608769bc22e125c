/*
 * Keeps only state events whose inner event is an instance of one of the monitor's listed status
 * event classes.
 */
package com.kuaishou.merchant.message.util

import io.reactivex.functions.Predicate

import sendstate.BundleConfig as MessageStateEvent

object StatusEventFilter : Predicate<MessageStateEvent> {
    override fun test(v: MessageStateEvent): Boolean {
        val eventsToKeep = MediaMsgAPMMonitor.statusEventClasses
        return eventsToKeep.any { it.isInstance(v.event) }
    }
}
