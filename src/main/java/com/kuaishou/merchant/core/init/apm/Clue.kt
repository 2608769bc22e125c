/*
 * Holds a key/value record, stamped with the current milliseconds unless given a timestamp.
 */
package com.kuaishou.merchant.core.init.apm

import androidx.annotation.Keep

@Keep
class Clue(
    val key: String,
    val value: String,
    val timestamp: Long = System.currentTimeMillis()
)
