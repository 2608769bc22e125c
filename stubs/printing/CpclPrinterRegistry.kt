// Stand-in for the printing SDK's CPCL driver table: no device SDK is bundled, so no driver is registered until one is.
package printing

object CpclPrinterRegistry : DriverRegistry()
