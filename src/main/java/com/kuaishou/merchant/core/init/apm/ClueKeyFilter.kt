/*
 * Matches clues whose key exactly equals the given key, usable as a filter function.
 */
package com.kuaishou.merchant.core.init.apm

class ClueKeyFilter(
    private val key: String,
) : (Clue) -> Boolean {

    override fun invoke(clue: Clue): Boolean {
        return clue.key == key
    }
}
