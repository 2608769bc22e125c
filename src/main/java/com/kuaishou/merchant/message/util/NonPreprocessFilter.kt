/*
 * Keeps a pair of consecutive timestamped state events only when the later one's event is neither
 * preprocess nor upload start.
 */
package com.kuaishou.merchant.message.util

import com.kwai.imsdk.msg.state.PreprocessEvent
import com.kwai.imsdk.msg.state.UploadStartEvent

import io.reactivex.functions.Predicate

import sendstate.BundleConfig as MessageStateEvent

object NonPreprocessFilter : Predicate<Pair<Pair<MessageStateEvent?, Long>, Pair<MessageStateEvent?, Long>>> {
    override fun test(t: Pair<Pair<MessageStateEvent?, Long>, Pair<MessageStateEvent?, Long>>): Boolean {
        // only finished steps are measured, not the ones just starting
        val event = t.second.first?.event
        return event != null && event !is PreprocessEvent && event !is UploadStartEvent
    }
}
