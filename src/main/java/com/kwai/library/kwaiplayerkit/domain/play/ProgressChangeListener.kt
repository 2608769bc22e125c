/*
 * Callback contract that reports the video position together with the buffered position.
 */
package com.kwai.library.kwaiplayerkit.domain.play

interface ProgressChangeListener {
    fun onVideoProgressChanged(videoPos: Long, bufPos: Long)
}
