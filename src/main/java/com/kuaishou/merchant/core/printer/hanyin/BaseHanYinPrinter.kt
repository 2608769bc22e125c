package com.kuaishou.merchant.core.printer.hanyin

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import printer.Printer
import app.printer2.PrintResult

abstract class BaseHanYinPrinter : Printer {
    override suspend fun connect(context: Context, address: String) {
        // Connecting runs on the IO dispatcher, so a blocking device call does not hold the
        // caller's thread.
        withContext(Dispatchers.IO) {
            connectDevice(context, address)
        }
    }

    override suspend fun print(printerData: List<String>): PrintResult =
        withContext(Dispatchers.IO) {
            return@withContext printData(printerData)
        }

    /** Connects to the printer at [address]; blocks, so [connect] runs it on the IO dispatcher. */
    abstract fun connectDevice(context: Context, address: String)

    /** Prints the lines; blocks, so [print] runs it on the IO dispatcher. */
    abstract fun printData(printerData: List<String>): PrintResult
}
