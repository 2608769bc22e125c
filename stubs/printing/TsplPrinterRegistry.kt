// Stand-in for the printing SDK's TSPL driver table: no device SDK is bundled, so no driver is registered until one is.
package printing

object TsplPrinterRegistry : DriverRegistry()
