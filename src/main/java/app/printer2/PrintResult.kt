/*
 * Gson model of a print reply, mapping the JSON status and message keys.
 */
package app.printer2

import com.google.gson.annotations.SerializedName

data class PrintResult(
    @SerializedName("status")
    val printStatus: Int,

    @SerializedName("message")
    val printerMessage: String
)
