/*
 * Implements PrinterDevice with results that all report code -1, and getConfig returns null. The
 * async methods move the blocking calls onto the IO dispatcher. The class is open, so subclasses
 * can override the blocking methods.
 */
package com.kuaishou.merchant.core.printer.hanyin

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import printer.PrinterDevice
import app.printer2.ConnectResult
import app.printer2.DisConnectResult
import app.printer2.PrintResult
import app.printer2.PrinterConfig
import app.printer2.PrinterStatusResult

open class HanYinPrinter : PrinterDevice {

    /**
     * Runs createConnection on the IO dispatcher, so an override of createConnection also changes
     * this result.
     */
    override suspend fun connectPrinterAsync(context: Context, address: String): ConnectResult? {
        return withContext(Dispatchers.IO) {
            createConnection(context, address)
        }
    }

    override fun getConfig(): PrinterConfig? {
        return null
    }

    override fun getInfo(): PrinterStatusResult {
        return PrinterStatusResult(-1, "has not any Implementation")
    }


    override fun connect(context: Context, address: String): DisConnectResult {
        return DisConnectResult(-1, "has not any Implementation")
    }

    override fun createConnection(context: Context, address: String): ConnectResult {
        return ConnectResult(-1, "has not any Implementation")
    }

    /**
     * Returns -1 with an empty message, unlike the other methods' text.
     */
    override fun parseData(printerData: List<String>): PrintResult {
        return PrintResult(-1, "")
    }

    /**
     * Runs parseData on IO and returns its result unchanged.
     */
    override suspend fun startPrintAsync(printerData: List<String>): PrintResult? {
        return withContext(Dispatchers.IO) {
            parseData(printerData)
        }
    }
}
