package app.share.primechannel

import android.graphics.Color

/** Parses theme colours such as "#FF5000" or "#80FF5000"; anything unparsable gives null. */
object ColorParser {
    @JvmStatic
    fun parse(color: String?): Number? {
        if (color.isNullOrBlank()) return null
        return try {
            Color.parseColor(color.trim())
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
