/*
 * Gson model of a disconnect reply, mapping the JSON status and message keys.
 */
package app.printer2

import com.google.gson.annotations.SerializedName

data class DisConnectResult (
    @SerializedName("status")
    val connectStatus: Int,

    @SerializedName("message")
    val connectMessage: String
)
