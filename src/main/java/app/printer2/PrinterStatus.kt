package app.printer2

import com.google.gson.annotations.SerializedName

/**
 * 打印机状态结果
 */
data class PrinterStatusResult(
    @SerializedName("status")
    val printerStatus: Int,
    @SerializedName("message")
    val printerMessage: String
)
