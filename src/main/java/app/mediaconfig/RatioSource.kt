/*
 * Exposes a ratio plus a copy clamped to 0.0 through 1.0, so 1.4 reads as 1.0.
 */
package app.mediaconfig

interface RatioSource {
    val ratio: Double

    fun setRatio(ratio: Double) {
        updateRatio(ratio)
    }

    fun getClampedRatio(): Double {
        return ratio.coerceIn(0.0, 1.0)
    }

    fun updateRatio(ratio: Double) = setRatio(ratio)
}
