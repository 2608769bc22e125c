/*
 * Converts a window of two consecutive timestamped state events into a measured step: the later
 * state, an action name, a status code and the milliseconds between the two.
 */
package com.kuaishou.merchant.message.util

import com.kwai.imsdk.msg.state.CanceledEvent
import com.kwai.imsdk.msg.state.FailedEvent

import io.reactivex.functions.Function

import app.saveimage.Tuples
import app.saveimage.Tuples.Tuple4

import sendstate.BundleConfig as MessageStateEvent

object StatusMapper : Function<Pair<Pair<MessageStateEvent?, Long>, Pair<MessageStateEvent?, Long>>, Tuple4<MessageStateEvent?, String, Int, Long>> {

    override fun apply(v: Pair<Pair<MessageStateEvent?, Long>, Pair<MessageStateEvent?, Long>>): Tuple4<MessageStateEvent?, String, Int, Long> {
        val previous = v.first.first
        val previousTime = v.first.second
        val now = v.second.first
        val nowTime = v.second.second
        val nowEvent = now?.event

        // failed or canceled steps are reported under the action of the step that preceded them
        val result = when {
            // Status codes are 2 for failure, 4 for cancellation and 1 otherwise, and in the last
            // case the action is taken from the later state.
            nowEvent is FailedEvent -> Pair(MediaMsgAPMMonitor.getOperationName(previous), 2)
            nowEvent is CanceledEvent -> Pair(MediaMsgAPMMonitor.getOperationName(previous), 4)
            else -> Pair(MediaMsgAPMMonitor.getOperationName(now), 1)
        }

        // For example, times 1000 and 1350 give an elapsed 350.
        return Tuples.newTuple4<MessageStateEvent?, String, Int, Long>(now, result.first, result.second, nowTime - previousTime)
    }

}
