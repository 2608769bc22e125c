/*
 * Gson model of a connect reply, mapping the JSON status and message keys.
 */
package app.printer2

import com.google.gson.annotations.SerializedName

data class ConnectResult(
    @SerializedName("status")
    val connectStatus: Int,

    @SerializedName("message")
    val connectMessage: String
)
