/*
 * Gson model pairing the integer redDot field with a url string.
 */
package bririrel

import com.google.gson.annotations.SerializedName

data class RedDot (
    @SerializedName("redDot")
    var redDot: Int,
    var url: String
)
