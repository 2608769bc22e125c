/*
 * Turns one measured step (state event, action, status, elapsed milliseconds) into the message it
 * carries plus an optional monitoring event.
 */
package com.kuaishou.merchant.message.util

import com.kwai.imsdk.msg.KwaiMsg

import im.chat.MessageTracer

import io.reactivex.functions.Function

import app.saveimage.Tuples.Tuple4

import sendstate.BundleConfig as MessageStateEvent

class EventBuilder(private val msg: KwaiMsg, private val scene: String) : Function<Tuple4<MessageStateEvent?, String, Int, Long>, Pair<KwaiMsg?, MediaMsgAPMMonitor.Event?>> {
    override fun apply(it: Tuple4<MessageStateEvent?, String, Int, Long>): Pair<KwaiMsg?, MediaMsgAPMMonitor.Event?> {
        val (stateEvent, action, status, costTime) = it
        val displayMsg = stateEvent?.msg
        var event: MediaMsgAPMMonitor.Event? = null
        if (displayMsg != null) {
            // An event is created only when the tracer has a record for the constructor's message,
            // which supplies the send and insert finish times.
            val record = MessageTracer.getRecord(msg)
            if (record != null) {
                event = MediaMsgAPMMonitor.createEvent(
                    displayMsg,
                    scene,
                    action,
                    status,
                    costTime,
                    record.sendFinishTime,
                    record.insertFinishTime
                )
            }
        }
        // A null event here means there is nothing to report downstream.
        return Pair(displayMsg, event)
    }
}
