/*
 * Mutable position, size and swipe settings that can be passed to showPreview.
 */
package com.velbeno.gifshow.album.selected.interact

data class ShareViewInfo(
        var x: Int = 0,
        var y: Int = 0,
        var width: Int = 0,
        var height: Int = 0,
        var widthHeightRatio: Float? = null,
        var enableSwipe: Boolean = true,
)
