/*
 * Immutable key/value pair, timestamped at creation unless a timestamp is given.
 */
package com.kwai.performance.stability.crash.monitor

import androidx.annotation.Keep

@Keep
class Clue(
    val key: String,
    val value: String,
    val timestamp: Long = System.currentTimeMillis()
)
