/*
 * Gson model of a print request; printData holds the strings to print and defaults to an empty
 * list, while address defaults to null.
 */
package app.printer2

import com.google.gson.annotations.SerializedName

data class PrintParams(
    @SerializedName("printCode")
    var printLanguage: Int = 0,

    @SerializedName("printType")
    var printerBrand: Int = 0,

    @SerializedName("address")
    var address: String? = null,

    @SerializedName("printData")
    var printData: List<String> = emptyList()
)
