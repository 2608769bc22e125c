package app.printer2

import com.google.gson.annotations.SerializedName

/**
 * A printer device's configuration: its brand and the command language it prints in.
 */
data class PrinterConfig(
    @SerializedName("printType")
    val printerBrand: Int,
    @SerializedName("printCode")
    val printLanguage: Int
)
