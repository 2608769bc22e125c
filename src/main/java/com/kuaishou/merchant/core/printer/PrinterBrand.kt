package com.kuaishou.merchant.core.printer

/** Printer brands the app can drive; value is the code pages send as printType. */
enum class PrinterBrand(val value: Int) {
    HANYIN(PrinterType.HANYIN.value);

    companion object {
        /** UNKNOW (-1) and every other code are unsupported. */
        @JvmStatic
        fun isSupported(value: Int): Boolean = values().any { it.value == value }
    }
}
