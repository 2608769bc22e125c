// Stand-in for the printing SDK's TSPL driver table: the HanYin TSPL driver is registered (its port stand-in has no printer link).
package printing

import com.kuaishou.merchant.core.printer.PrinterType
import merchant.printer.hanyin.TsplPrinter

object TsplPrinterRegistry : DriverRegistry() {
    init {
        register(PrinterType.HANYIN.value, TsplPrinter)
    }
}
