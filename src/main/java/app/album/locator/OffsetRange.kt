package app.album.locator

/** A span on the album list or its slider, from [start] to [end] in pixels, both ends included. */
data class OffsetRange(val start: Float, val end: Float) {

    operator fun contains(value: Float): Boolean = value >= start && value <= end
}
