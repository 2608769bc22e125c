/*
 * Printer command languages, each mapped to a fixed integer code.
 */
package com.kuaishou.merchant.core.printer

enum class PrinterCode(val value: Int) {
    TSPL(0),

    CPCL(1)
}
