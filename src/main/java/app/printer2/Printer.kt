/*
 * Gson model of a printer with a name, brand code, address, language code and status. equals and
 * hashCode are written out by hand over the same five fields, so two printers match only when
 * every field, status included, is equal.
 */
package app.printer2

import com.google.gson.annotations.SerializedName

data class Printer(
    @SerializedName("name")
    val printerName: String?,
    /**
     * 打印机品牌
     */
    @SerializedName("printType")
    val printerBrand: Int?,
    /**
     * 打印机地址
     */
    @SerializedName("address")
    val printerAddress: String?,

    /**
     * 打印语言
     */
    @SerializedName("printCode")
    val printLanguage: Int,

    /**
     * 打印机状态
     */
    @SerializedName("printerStatus")
    val printerStatus: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so null or an object of another class is never equal.
        if (javaClass != other?.javaClass) return false

        other as Printer

        if (printerName != other.printerName) return false
        if (printerBrand != other.printerBrand) return false
        if (printerAddress != other.printerAddress) return false
        if (printLanguage != other.printLanguage) return false
        return printerStatus == other.printerStatus
    }

    /**
     * Folds fields with the 31-multiplier chain, counting a null name, brand or address as 0; for
     * example, all three null with language 1 and status 2 gives 31*1+2=33.
     */
    override fun hashCode(): Int {
        var result = printerName?.hashCode() ?: 0
        result = 31 * result + (printerBrand ?: 0)
        result = 31 * result + (printerAddress?.hashCode() ?: 0)
        result = 31 * result + printLanguage
        result = 31 * result + printerStatus
        return result
    }
}
