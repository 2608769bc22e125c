/*
 * Makes a QMedia with fixed empty values, keeping only the given duration.
 */
package com.velbeno.gifshow.models

class EmptyQMedia(duration: Long = 0) : QMedia(0L, "", duration, 0L, -1) {
    init {
        // Sets clipDuration to the same duration, so it defaults to 0 too.
        this.clipDuration = duration
    }
}
