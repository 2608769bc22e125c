package config

import android.content.Context
import app.printer2.DisConnectResult
import app.printer2.PrintResult

/**
 * A printer driver that reports its connect result as the global "connect_result" event: connects
 * to a printer by its Bluetooth address, prints lines of command data, disconnects. The blocking
 * calls have suspend forms that run them off the caller's thread.
 */
interface BundleConfig {
    fun connectPrinter(context: Context, address: String)

    suspend fun connectPrinterAsync(context: Context, address: String)

    fun startPrint(printerData: List<String>): PrintResult

    suspend fun startPrintAsync(printerData: List<String>): PrintResult

    fun disconnectPrinter(context: Context, address: String): DisConnectResult
}
