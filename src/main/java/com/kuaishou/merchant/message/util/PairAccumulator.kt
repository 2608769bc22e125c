/*
 * Accumulator that slides a two-entry window over timestamped state events: the old second entry
 * moves to first and the new entry becomes second, so each result holds two consecutive events.
 */
package com.kuaishou.merchant.message.util

import io.reactivex.functions.BiFunction

import messagestate.MessageStateEvent

object PairAccumulator : BiFunction<Pair<Pair<MessageStateEvent?, Long>, Pair<MessageStateEvent?, Long>>, Pair<MessageStateEvent?, Long>, Pair<Pair<MessageStateEvent?, Long>, Pair<MessageStateEvent?, Long>>> {

    override fun apply(pair: Pair<Pair<MessageStateEvent?, Long>, Pair<MessageStateEvent?, Long>>, now: Pair<MessageStateEvent?, Long>): Pair<Pair<MessageStateEvent?, Long>, Pair<MessageStateEvent?, Long>> {
        return Pair(pair.second, now)
    }

}
