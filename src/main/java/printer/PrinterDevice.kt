package printer

import android.content.Context
import app.printer2.ConnectResult
import app.printer2.DisConnectResult
import app.printer2.PrintResult
import app.printer2.PrinterConfig
import app.printer2.PrinterStatusResult

/**
 * A printer device driver that answers every step with a result: opens a connection to a printer
 * by its Bluetooth address, reads its state and configuration, turns lines of command data into a
 * print. The blocking calls have suspend forms that run them off the caller's thread.
 */
interface PrinterDevice {
    suspend fun connectPrinterAsync(context: Context, address: String): ConnectResult?

    fun getConfig(): PrinterConfig?

    fun getInfo(): PrinterStatusResult

    fun connect(context: Context, address: String): DisConnectResult

    fun createConnection(context: Context, address: String): ConnectResult

    fun parseData(printerData: List<String>): PrintResult

    suspend fun startPrintAsync(printerData: List<String>): PrintResult?
}
