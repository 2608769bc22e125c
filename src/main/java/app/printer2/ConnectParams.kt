/*
 * Gson model of a printer connect request, carrying numeric language and brand codes plus a target
 * address, with a check that all three are usable.
 */
package app.printer2

import com.google.gson.annotations.SerializedName
import com.kuaishou.merchant.core.printer.PrintLanguage
import com.kuaishou.merchant.core.printer.PrinterBrand

data class ConnectParams(

    @SerializedName("printCode")
    val printLanguage: Int,

    @SerializedName("printType")
    val printerBrand: Int,

    @SerializedName("address")
    val address: String
) {
    fun isValid(): Boolean {
        // 品牌与语言都先校验，再组合结果
        val brandSupported = PrinterBrand.isSupported(printerBrand)
        val languageSupported = PrintLanguage.isSupported(printLanguage)
        // True only when both codes pass their isSupported checks and the address is non-empty; a
        // whitespace address such as " " still passes.
        return brandSupported && languageSupported && address.isNotEmpty()
    }
}
