/*
 * Drives a Bluetooth printer through the CPCL PrinterHelper SDK; this object keeps no connection
 * field, so connection state lives inside PrinterHelper. connectDevice and printData both call
 * checkStatus first and treat -1 as not connected. printData hands off to printWithCpcl, which
 * checks status again before sending bytes. Connect outcomes go out as a global "connect_result"
 * event, while print and disconnect return result objects with 0 for success and -1 for failure.
 * Exceptions are caught in each method and turned into -1.
 */
package merchant.printer.hanyin

import android.content.Context
import app.log3.ShopCodebaseLog
import app.printer2.DisConnectResult
import app.printer2.PrintResult
import app.printer2.PrinterStatus
import com.kuaishou.merchant.core.printer.hanyin.BaseHanYinPrinter
import com.kuaishou.render.engine.communication.SPB.Event
import cpcl.PrinterHelper
import java.nio.charset.Charset

object CpclPrinter : BaseHanYinPrinter() {

    val tag = "HanYinCPCLPrinter"

    override fun connectDevice(context: Context, address: String) {
        try {
            val status = checkStatus()
            // Any status other than -1 counts as already connected, so the port is not reopened
            // and "0" is dispatched.
            if (status.status != -1) {
                ShopCodebaseLog.i(tag, "connectPrinter: 打印机已处于连接状态，打印机地址=$address")
                Event.dispatchGlobalEvent("connect_result", "0")
                return
            }
            val result = PrinterHelper.portOpenBT(context, address)
            ShopCodebaseLog.i(tag, "connectPrinter: 连接打印机，SDK返回值$result，打印机地址=$address")
            // The raw portOpenBT return value becomes the event payload, so listeners must
            // interpret the SDK's own codes.
            Event.dispatchGlobalEvent("connect_result", "$result")
        } catch (e: Exception) {
            ShopCodebaseLog.e(tag, "connectPrinter: 连接打印机失败，原因=${e.message}", e)
            Event.dispatchGlobalEvent("connect_result", "-1")
        }
    }

    override fun printData(printerData: List<String>): PrintResult =
        try {
            ShopCodebaseLog.i(tag, "startPrint: 检查打印机状态，准备打印")
            // printWithCpcl repeats this check, so status is read twice per print; a -1 here skips
            // printing and returns an error message.
            if (checkStatus().status != -1) {
                PrintResult(printWithCpcl(printerData), "")
            } else {
                PrintResult(-1, "打印机连接状态异常")
            }
        } catch (e: Exception) {
            ShopCodebaseLog.e(tag, "startPrint: 打印机失败", e)
            PrintResult(-1, "打印失败，原因=${e.message}")
        }

    override fun disconnect(context: Context, address: String): DisConnectResult {
        return try {
            // portClose gives a Boolean; true maps to code 0 and false to -1.
            val result = PrinterHelper.portClose()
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
     */
    fun checkStatus(): PrinterStatus =
        try {
            val status = PrinterHelper.getPrinterStatus()
            PrinterStatus(status, "success")
        } catch (e: Exception) {
            ShopCodebaseLog.e(tag, "checkPrinterStatus: 检查打印机状态失败")
            // A thrown exception is reported as -1, so callers treat it the same as a disconnected
            // printer.
            PrinterStatus(-1, "success")
        }

    fun printWithCpcl(list: List<String>): Int {
        return try {
            ShopCodebaseLog.i(tag, "printWithCPCL: 检查打印机状态，准备打印")
            val status = checkStatus()
            if (status.status != -1) {
                PrinterHelper.country("SIMPLIFIED_CHINESE", "CP936") //打印中文得设置
                PrinterHelper.encoding("GB2312") //打印中文得设置
                // Lines are joined with newlines, e.g. ["A","B"] becomes "A\nB", then encoded as
                // GB2312 to match the encoding set on the printer just above.
                val data = list.joinToString("\n")
                ShopCodebaseLog.i(tag, "printWithCPCL: 处理格式后的打印内容=$data")
                val charset = Charset.forName("GB2312")
                val bytes = data.toByteArray(charset)
                val result = PrinterHelper.writeData(bytes)
                ShopCodebaseLog.i(tag, "printWithCPCL: 打印结果=$result")
                // A byte count above zero from writeData maps to 0, meaning success; zero or a
                // negative value maps to -1.
                if (result > 0) 0 else -1
            } else -1
        } catch (e: Exception) {
            ShopCodebaseLog.e(tag, "printWithCPCL: 打印机失败", e)
            -1
        }
    }
}
