package printer

import android.content.Context
import app.printer2.DisConnectResult
import app.printer2.PrintResult

/**
 * A printer driver for one brand and command language: connects to a printer by its Bluetooth
 * address, prints lines of command data, disconnects.
 */
interface Printer {
    suspend fun connect(context: Context, address: String)

    suspend fun print(printerData: List<String>): PrintResult

    fun disconnect(context: Context, address: String): DisConnectResult
}
