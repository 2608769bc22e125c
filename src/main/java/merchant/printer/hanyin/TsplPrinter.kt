/*
 * Drives a label printer through a PrinterTSPL instance held in the printer field, which
 * connectDevice creates and the other methods read. The init block registers the application with
 * the helper when the object is first touched, before any method runs. Status codes from
 * checkStatus gate both connecting and printing: -1 and -2 mean there is no usable link, and any
 * other code counts as connected. Connect outcomes are sent as a global "connect_result" event,
 * while printing and disconnecting return 0 or -1 inside result objects.
 */
package merchant.printer.hanyin

import android.content.Context
import app.activity.ActivityProvider
import app.log3.ShopCodebaseLog
import app.printer2.DisConnectResult
import app.printer2.PrintResult
import app.printer2.PrinterStatus
import app.printer3.PrinterHelper2 as TsplPrinterHelper
import app.registry.ProviderRegistry
import com.kuaishou.merchant.core.printer.hanyin.BaseHanYinPrinter
import com.kuaishou.render.engine.communication.SPB.Event
import com.allavio.tspl.printer.PrinterTSPL
import java.nio.charset.Charset

object TsplPrinter : BaseHanYinPrinter() {

    val tag = "HanYinTSPLPrinter"

    /**
     * Null until connectDevice creates an instance; while it is null, checkStatus reports -1 and
     * disconnect reports failure.
     */
    var printer: PrinterTSPL? = null

    init {
        val activityProvider: ActivityProvider =
            ProviderRegistry.getProvider(1898062506) as ActivityProvider
        TsplPrinterHelper.setApplication(activityProvider.getApplication())
    }

    override fun connectDevice(context: Context, address: String) {
        try {
            val status = checkStatus()
            if (status.status == -1 || status.status == -2) {
                // Closes any existing instance before replacing it; runCatching swallows errors
                // from closing a dead port.
                runCatching { printer?.portClose() }
                printer = TsplPrinterHelper.createPrinter(address)
                ShopCodebaseLog.i(tag, "connectPrinter: 连接打印机，SDK返回值$printer，打印机地址=$address")
            } else {
                ShopCodebaseLog.i(tag, "connectPrinter: 打印机已处于连接状态，打印机地址=$address")
            }
            // Success is judged only by printer being non-null, not by a new status read.
            if (printer != null) {
                Event.dispatchGlobalEvent("connect_result", "0")
            } else {
                Event.dispatchGlobalEvent("connect_result", "-1")
            }
        } catch (e: Exception) {
            ShopCodebaseLog.e(tag, "connectPrinter: 连接打印机失败，原因=${e.message}", e)
            Event.dispatchGlobalEvent("connect_result", "-1")
        }
    }

    /**
     * There is no separate status check or try here; printWithTspl does both itself.
     */
    override fun printData(printerData: List<String>): PrintResult =
        PrintResult(printWithTspl(printerData), "")

    override fun disconnect(context: Context, address: String): DisConnectResult {
        return try {
            // With no printer, the null falls back to false and the disconnect is reported as
            // failed.
            val result = printer?.portClose() ?: false
            if (result) {
                ShopCodebaseLog.i(tag, "disconnectPrinter: 断开打印机连接成功，打印机地址=$address")
                DisConnectResult(0, "disconnect printer success")
            } else {
                ShopCodebaseLog.e(tag, "disconnectPrinter: 断开打印机连接失败，打印机地址=$address")
                DisConnectResult(-1, "disconnect printer failed")
            }
        } catch (e: Exception) {
            ShopCodebaseLog.e(tag, "disconnectPrinter: 断开打印机连接失败，原因=${e.message}", e)
            DisConnectResult(-1, "disconnect printer failed")
        }
    }

    /**
     * 检查打印机状态
     * 0-正常待机中, 1-打印机上盖处于打开状态, 2-打印机缺纸,
     * 3-打印机过热, 4-正在打印中, -1-连接断开, -2-连接超时
     */
    fun checkStatus(): PrinterStatus {
        return try {
            // A missing instance yields -1, the same code as a lost connection.
            val status = printer?.getPrinterStatus() ?: -1
            ShopCodebaseLog.i(tag, "checkPrinterStatus: 检查打印机连接状态，状态码=$status")
            PrinterStatus(status, "")
        } catch (e: Exception) {
            ShopCodebaseLog.e(tag, "checkPrinterStatus: 检查打印机连接状态失败，原因=${e.message}", e)
            PrinterStatus(-1, "检查状态失败")
        }
    }

    fun printWithTspl(list: List<String>): Int {
        return try {
            ShopCodebaseLog.i(tag, "printWithTSPL: 检查打印机状态，准备打印")
            val status = checkStatus()
            // Any code other than -1 and -2 lets the write proceed, including 1 to 4, such as
            // cover open or out of paper.
            if (status.status != -1 && status.status != -2) {
                val data = list.joinToString("\n")
                ShopCodebaseLog.i(tag, "printWithTSPL: 处理格式后的打印内容=$data")
                val result =
                    printer?.writeData(data.toByteArray(Charset.forName("GB2312")))
                ShopCodebaseLog.i(tag, "printWithTSPL: 打印结果=$result")
                // A null result counts as 0 and therefore as failure; writeData returning 120, for
                // example, gives 0.
                if ((result ?: 0) > 0) 0 else -1
            } else {
                ShopCodebaseLog.i(
                    tag,
                    "printWithTSPL: 打印失败，打印机连接状态错误，当前状态为${statusName(status.status)}"
                )
                -1
            }
        } catch (e: Exception) {
            ShopCodebaseLog.e(tag, "printWithTSPL: 打印机失败", e)
            -1
        }
    }

    /**
     * Turns status codes into the labels used in log messages; codes outside -2 to 4 get the
     * unknown-status label.
     */
    fun statusName(status: Int): String = when (status) {
        -2 -> "连接超时"
        -1 -> "连接断开"
        0 -> "正常待机中"
        1 -> "打印机上盖处于打开状态"
        2 -> "打印机缺纸"
        3 -> "打印机过热"
        4 -> "正在打印中"
        else -> "未知状态"
    }
}
