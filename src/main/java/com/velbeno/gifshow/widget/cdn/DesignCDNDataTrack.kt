/*
 * Records one CDN tracking event, timestamped when built, with a duration callers may set
 * afterwards.
 */
package com.velbeno.gifshow.widget.cdn

class DesignCDNDataTrack(
    val event: String,
    val success: Boolean = false,
    val payload: String = "",
    val resType: String
) {

    val timestamp = System.currentTimeMillis()

    var duration: Long = 0
}
