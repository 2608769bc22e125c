package com.kuaishou.merchant.core.printer

/** Command languages the printers speak; value is the code pages send as printCode. */
enum class PrintLanguage(val value: Int) {
    TSPL(PrinterCode.TSPL.value),

    CPCL(PrinterCode.CPCL.value);

    companion object {
        @JvmStatic
        fun isSupported(value: Int): Boolean = values().any { it.value == value }
    }
}
