package app.share.primechannel

/** Parses a colour hex string of the share theme; null when it is not a colour. */
object ColorUtils {
    @JvmStatic
    fun parseColor(colorHex: String?): Int? = ColorParser.parse(colorHex)?.toInt()
}
