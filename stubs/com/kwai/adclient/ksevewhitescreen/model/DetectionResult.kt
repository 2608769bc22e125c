// Stand-in for the ad white-screen detector's result: how a page detection ended, whether the page was flagged, and its uploaded shot.
package com.kwai.adclient.ksevewhitescreen.model

class DetectionResult(
    val state: DetectionState,
    private val flagged: Boolean,
    val imageToken: String?,
    val endTime: Long
) {
    /** True when the page was found white. */
    fun isFlagged(): Boolean = flagged
}
