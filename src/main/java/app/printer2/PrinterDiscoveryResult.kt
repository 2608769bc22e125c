/*
 * Gson model of a discovery reply: a status code and a message.
 */
package app.printer2

import com.google.gson.annotations.SerializedName

data class PrinterDiscoveryResult(
    @SerializedName("status")
    val bluetoothStatus: Int,

    /**
     * 当前状态描述信息
     */
    @SerializedName("message")
    val message: String
)
