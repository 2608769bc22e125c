/*
 * Printer brands as integer codes, with -1 for an unknown type.
 */
package com.kuaishou.merchant.core.printer

enum class PrinterType(val value: Int) {
    //韩印打印机
    HANYIN(0),

    //未知
    UNKNOW(-1)
}
