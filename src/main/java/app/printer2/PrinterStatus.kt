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

/**
 * A driver's reading of the printer's state: status -1 means not connected (or the query
 * failed), other codes are the driver's own state codes.
 */
data class PrinterStatus(
    @SerializedName("status")
    val status: Int,
    @SerializedName("message")
    val message: String
)
