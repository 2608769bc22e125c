// Stand-in for the printing SDK's driver table: printer drivers by brand code, filled in by whoever has a device SDK.
package printing

import printer.Printer
import java.util.concurrent.ConcurrentHashMap

open class DriverRegistry {
    private val drivers = ConcurrentHashMap<Int, Printer>()

    fun register(brand: Int, driver: Printer) {
        drivers[brand] = driver
    }

    fun unregister(brand: Int) {
        drivers.remove(brand)
    }

    /** The driver of this brand; null when none is registered (no device SDK here). */
    fun findDriver(brand: Int): Printer? = drivers[brand]
}
