/*
 * Passes a measured step only when it carries a state event and a non-empty action, and ignores
 * the status and elapsed time.
 */
package com.kuaishou.merchant.message.util

import io.reactivex.functions.Predicate

import app.saveimage.Tuples.Tuple4

import messagestate.MessageStateEvent

object NonEmptyResultFilter : Predicate<Tuple4<MessageStateEvent?, String, Int, Long>> {
    override fun test(t: Tuple4<MessageStateEvent?, String, Int, Long>): Boolean {
        val (stateEvent, action) = t
        return stateEvent != null && action.isNotEmpty()
    }
}
