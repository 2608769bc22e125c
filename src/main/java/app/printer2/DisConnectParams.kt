/*
 * Gson model of a disconnect request; zero codes and an empty address as defaults allow
 * no-argument construction.
 */
package app.printer2

import com.google.gson.annotations.SerializedName

data class DisConnectParams(

    @SerializedName("printCode")
    var printLanguage: Int = 0,

    @SerializedName("printType")
    var printerBrand: Int = 0,

    @SerializedName("address")
    var address: String = ""
)
