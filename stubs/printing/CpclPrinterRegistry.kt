// Stand-in for the printing SDK's CPCL driver table: the HanYin CPCL driver is registered (it talks to the CPCL SDK stand-in, which has no printer link).
package printing

import com.kuaishou.merchant.core.printer.PrinterType
import merchant.printer.hanyin.CpclPrinter

object CpclPrinterRegistry : DriverRegistry() {
    init {
        register(PrinterType.HANYIN.value, CpclPrinter)
    }
}
