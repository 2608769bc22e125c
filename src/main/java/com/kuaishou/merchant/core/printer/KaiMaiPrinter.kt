/*
 * Drives a Bluetooth printer through the Kmbluetooth singleton, turning its callback-based connect
 * and write calls into blocking calls that wait on a CountDownLatch with a timeout. Connecting
 * first queries the printer status, and only opens a new connection when that status maps to
 * ERROR_CODE. The connect outcome is broadcast as a "connect_result" global event rather than
 * returned. Printing joins the lines, encodes them as GB2312 and returns a PrintResult once a
 * write callback fires or ten seconds pass. The suspend variants run the same blocking code on
 * Dispatchers.IO.
 */
package com.kuaishou.merchant.core.printer

import android.content.Context
import app.log3.ShopCodebaseLog
import app.printer2.DisConnectResult
import app.printer2.PrintResult
import app.printer2.PrinterStatus
import com.quarevo.printer.sdk.km_bluetooth.Kmbluetooth
import com.quarevo.printer.sdk.km_bluetooth.KmbluetoothListenerAdapter
import com.kuaishou.render.engine.communication.SPB.Event
import config.BundleConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.nio.charset.Charset
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object KaiMaiPrinter : BundleConfig {
    private const val TAG = "KaiMaiPrinter"
    private const val ERROR_CODE = -1
    /**
     * Set only by setConnectedAddress, which the connect success callback calls, and cleared
     * before each connection attempt and on disconnect. connectPrinter reads it after the wait to
     * decide whether the attempt succeeded.
     */
    private var connectedAddress: String? = null

    private const val MSG_DISCONNECTED = "打印机已经断开连接"
    private const val MSG_NORMAL = "打印机正常"
    private const val MSG_COVER_OPEN = "打印机处于开盖状态"
    private const val MSG_OUT_OF_PAPER = "打印机缺纸"
    private const val MSG_OVERHEAT = "打印机过热"
    private const val MSG_UNKNOWN_STATUS = "未知状态"
    private const val MSG_QUERY_TIMEOUT = "查询打印机状态超时"

    /**
     * Runs once, on first access to the object, so every method below uses an adapter that has
     * already been initialised.
     */
    init {
        // 对象初始化时执行一次
        Kmbluetooth.getInstance().initBluetoothAdapter()
    }

    @JvmStatic
    fun setConnectedAddress(address: String) {
        connectedAddress = address
    }

    override fun connectPrinter(context: Context, address: String) {
        try {
            val printerStatusResult = checkPrinterStatus()
            // Any status code of 0 counts as already connected and skips reconnecting, even out of
            // paper or cover open. Only ERROR_CODE starts a connection: query timeout,
            // disconnected, an unknown status or a thrown exception.
            if (printerStatusResult.status == ERROR_CODE) {
                ShopCodebaseLog.info(
                    TAG,
                    "connectPrinter: 开始连接打印接，打印机地址=$address"
                )
                // Cleared so that an address from an earlier session cannot be read as success
                // after the wait below.
                connectedAddress = null
                val latch = CountDownLatch(1)
                var reason = "unknown"
                // Records that the failure callback has already dispatched "-1", so the check
                // after the wait does not dispatch it a second time.
                var failed = false
                Kmbluetooth.getInstance().connectByAddress(
                    address,
                    object : KmbluetoothListenerAdapter() {
                        override fun connectFailed(error: String) {
                            super.connectFailed(error)
                            reason = error
                            failed = true
                            Event.dispatchGlobalEvent("connect_result", "-1")

                            ShopCodebaseLog.errorFormatted(
                                TAG,
                                "connectPrinter: 连接打印机失败，设备地址=$address，原因=$reason"
                            )
                            latch.countDown()
                        }

                        override fun connectSuccess() {
                            super.connectSuccess()
                            setConnectedAddress(address)

                            ShopCodebaseLog.info(
                                TAG,
                                "connectPrinter: 连接打印机成功，设备地址=$address"
                            )
                            latch.countDown()
                        }
                    },
                )
                // Waits at most three seconds and ignores whether the latch reached zero. Example:
                // if no callback arrives in time, connectedAddress stays null and failed stays
                // false, so exactly one "-1" event is dispatched below.
                latch.await(3, TimeUnit.SECONDS)

                // 连接结果
                if (connectedAddress.isNullOrEmpty()){
                    if (!failed) Event.dispatchGlobalEvent("connect_result", "-1")
                }else{
                    Event.dispatchGlobalEvent("connect_result", "0")
                }
            } else {
                ShopCodebaseLog.info(
                    TAG,
                    "connectPrinter: 打印机已处于连接状态，打印机地址=$address"
                )
                Event.dispatchGlobalEvent("connect_result", "0")
            }
        } catch (e: Exception) {
            ShopCodebaseLog.error(TAG, "connectPrinter: 连接打印机失败", e)
            Event.dispatchGlobalEvent("connect_result", "-1")
        }
    }

    /**
     * The connect result still arrives only through the "connect_result" event, not as a return
     * value.
     */
    override suspend fun connectPrinterAsync(context: Context, address: String) {
        withContext(Dispatchers.IO) {
            connectPrinter(context, address)
        }
    }

    override fun startPrint(printerData: List<String>): PrintResult {
        return try {
            // For example, ["A","B"] becomes "A\nB" before it is encoded as GB2312.
            val printString = printerData.joinToString("\n")
            ShopCodebaseLog.info(
                TAG,
                "startPrint: 处理格式后的打印内容=$printString"
            )
            
            // 结果
            var printResult = ERROR_CODE
            // These defaults remain if neither callback runs within the ten-second wait, so a
            // timeout returns ERROR_CODE with "Print timeout".
            var printMessage = "Print timeout"
            val latch = CountDownLatch(1)
            val kmBluetooth = Kmbluetooth.getInstance()

            kmBluetooth.writeData(printString.toByteArray(Charset.forName("GB2312")), object : KmbluetoothListenerAdapter() {

                override fun writeFail(error: String) {
                    super.writeFail(error)
                    printResult = ERROR_CODE
                    printMessage = error
                    ShopCodebaseLog.errorFormatted(
                        TAG,
                        "startPrint: 打印失败，原因=$printMessage，原始数据=${printerData.joinToString(",", "[", "]")}，处理后的数据=$printString"
                    )
                    latch.countDown()
                }

                override fun writeSuccess() {
                    super.writeSuccess()
                    printResult = 0
                    printMessage = "Print success"
                    ShopCodebaseLog.info(TAG, "startPrint: 打印成功")
                    latch.countDown()
                }
            })
            // Blocks the calling thread for up to ten seconds; startPrintAsync moves this wait
            // onto Dispatchers.IO.
            latch.await(10, TimeUnit.SECONDS)
            PrintResult(printResult, printMessage)
        } catch (e: Exception) {
            ShopCodebaseLog.error(TAG, "startPrint：打印失败，抛异常", e)
            PrintResult(ERROR_CODE, e.message ?: "Print failed")
        }
    }

    override suspend fun startPrintAsync(printerData: List<String>): PrintResult {
        return withContext(Dispatchers.IO) {
            startPrint(printerData)
        }
    }

    override fun disconnectPrinter(context: Context, address: String): DisConnectResult {
        return try {
            ShopCodebaseLog.info(
                TAG,
                "disconnectPrinter: 开始断开打印机连接，设备地址=$address"
            )
            // connectedAddress is cleared only after disconnect returns. If disconnect throws, the
            // catch returns ERROR_CODE and the address is kept.
            Kmbluetooth.getInstance().disconnect()
            connectedAddress = null
            DisConnectResult(0, "Disconnect printer success")
        } catch (e: Exception) {
            ShopCodebaseLog.error(
                TAG,
                "disconnectPrinter: 断开打印机连接失败，设备地址=$address",
                e
            )
            DisConnectResult(ERROR_CODE, e.message ?: "Disconnect failed")
        }
    }

    /**
     * Matches the SDK status string exactly against the MSG_ constants. Normal, out of paper,
     * overheat and cover open give code 0; query timeout, disconnected and any other string give
     * ERROR_CODE, and unknown strings carry MSG_UNKNOWN_STATUS. connectPrinter uses this code to
     * decide whether to connect.
     */
    fun checkPrinterStatus(): PrinterStatus {
        return try {
            val status = Kmbluetooth.getInstance().getPrinterStatus()
            ShopCodebaseLog.info(
                TAG,
                "checkPrinterStatus: 打印机状态=$status"
            )
            val (code, message) = when (status) {
                MSG_NORMAL -> 0 to MSG_NORMAL
                MSG_OUT_OF_PAPER -> 0 to MSG_OUT_OF_PAPER
                MSG_OVERHEAT -> 0 to MSG_OVERHEAT
                MSG_QUERY_TIMEOUT -> ERROR_CODE to MSG_QUERY_TIMEOUT
                MSG_COVER_OPEN -> 0 to MSG_COVER_OPEN
                MSG_DISCONNECTED -> ERROR_CODE to MSG_DISCONNECTED
                else -> ERROR_CODE to MSG_UNKNOWN_STATUS
            }
            PrinterStatus(code, message)
        } catch (e: Exception) {
            ShopCodebaseLog.error(
                TAG,
                "checkPrinterStatus: 打印机状态查询失败，可能是当前打印机不支持查询状态",
                e
            )
            // An exception here is treated the same as a disconnected printer, so connectPrinter
            // goes on to attempt a connection.
            PrinterStatus(ERROR_CODE, e.message ?: "SDK抛异常")
        }
    }
}
