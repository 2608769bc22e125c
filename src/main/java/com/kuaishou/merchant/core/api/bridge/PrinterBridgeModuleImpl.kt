/*
 * Exposes printer operations through PrinterBridge: checking permissions, discovering Bluetooth
 * printers, connecting, printing and disconnecting. Each operation delegates to PrinterManager and
 * reports back through the caller's ResultCallback. All operations except checkPermission reject
 * null params with onError before calling PrinterManager. Connecting is event-driven: the callback
 * is wrapped in a PrinterListener on a global "connect_result" subscription whose id the instance
 * keeps, replacing it on each connect. Printing reports through the completion stage returned by
 * PrinterManager. ModuleRegistrar.register puts a new instance into BridgeCenter under the
 * PrinterBridge interface.
 */
package com.kuaishou.merchant.core.api.bridge

import android.content.Context
import app.bridge4.ResultCallback
import app.log3.ShopCodebaseLog
import app.printer2.CheckPrinterPermission
import app.printer2.ConnectParams
import app.printer2.ConnectResult
import app.printer2.DisConnectParams
import app.printer2.DisConnectResult
import app.printer2.DiscoveryParams
import app.printer2.PrintParams
import app.printer2.PrintResult
import app.printer2.PrinterDiscoveryResult
import app.printer2.PrinterPermissionParams
import bridge2.PrinterBridge
import bridge2.PrinterListener
import com.kuaishou.merchant.core.printer.PrinterManager
import com.kuaishou.render.engine.communication.SPB
import com.kwai.bridge.BridgeCenter
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class PrinterBridgeModuleImpl : PrinterBridge {
    private val logTag: String = "PrinterBridgeModuleImpl"


    /**
     * Returns a value supplied by PatchProxy if there is one, otherwise the module name given by
     * PrinterBridge.MerchantModule.
     */
    override val name: String get() {
        val proxyResult =
            PatchProxy.apply(null, this, PrinterBridgeModuleImpl::class.java, "6")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as String
        }
        return PrinterBridge.MerchantModule.moduleName(this)
    }

    /**
     * Id of this instance's current "connect_result" subscriber, or null before the first connect;
     * only the most recent one is kept.
     */
    private var subscriptionId: String? = null

    /**
     * 检查打印机所需的权限
     */
    override fun checkPermission(
        context: Context,
        params: PrinterPermissionParams?,
        callback: ResultCallback<CheckPrinterPermission>?
    ) {
        if (PatchProxy.applyVoidThreeRefs(context, params, callback, this, PrinterBridgeModuleImpl::class.java, "1")) {
            return
        }
        // params is never read, so this check works even when params is null.
        val missingPermissionList =
            PrinterManager.collectMissingPermissions(context)
        // Success is reported whatever the list holds, so the caller must read the list to learn
        // which permissions are missing.
        callback?.onSuccess(
            CheckPrinterPermission(
                1,
                missingPermissionList
            )
        )


    }


    /**
     * 扫描蓝牙打印机
     */
    override fun scanBluetooth(
        context: Context,
        params: DiscoveryParams?,
        callback: ResultCallback<PrinterDiscoveryResult?>?
    ) {
        if (PatchProxy.applyVoidThreeRefs(context, params, callback, this, PrinterBridgeModuleImpl::class.java, "2")) {
            return
        }
        if (params == null) {
            callback?.onError(
                412, "params is not allow null, please check it", null
            )
            return
        }
        // The discovery result is passed on unchanged and may be null, as the callback type
        // allows.
        val result =
            PrinterManager.startBluetoothPrinterDiscovery(context, params)
        callback?.onSuccess(result)
    }

    /**
     * start print
     * 启动打印任务
     *
     * @param params   打印参数
     * @param callback 回调
     */
    override fun startPrint(
        context: Context,
        params: PrintParams?,
        callback: ResultCallback<PrintResult>?
    ) {
        if (PatchProxy.applyVoidThreeRefs(context, params, callback, this, PrinterBridgeModuleImpl::class.java, "5")) {
            return
        }
        if (params == null) {
            callback?.onError(
                412, "params is not allow null, please check it", null
            )
            return
        }
        // onSuccess or onError runs from whenComplete once the print task finishes, not directly
        // in this call.
        PrinterManager.executeBluetoothPrintTask(params)
            .whenComplete { result, error ->
                if (error != null) {
                    // A throwable with no message is reported as "Unknown error".
                    callback?.onError(412, error.message ?: "Unknown error", null)
                } else {
                    callback?.onSuccess(result)
                }
            }
    }

    /**
     * Each register call creates a fresh instance, so subscription state from earlier instances is
     * not carried over.
     */
    object ModuleRegistrar {
        @JvmStatic
        fun register() {
            if (PatchProxy.applyVoid(null, null, ModuleRegistrar::class.java, "1")) return
            BridgeCenter.registerBridgeModule(
                PrinterBridge::class.java,
                PrinterBridgeModuleImpl()
            )
        }
    }

    /**
     * 连接蓝牙打印机
     */
    override fun connectPrinter(
        context: Context,
        params: ConnectParams?,
        callback: ResultCallback<ConnectResult>?
    ) {
        if (PatchProxy.applyVoidThreeRefs(context, params, callback, this, PrinterBridgeModuleImpl::class.java, "3")) return
        if (params == null) {
            // This branch runs only when params is null, so the logged input is always null.
            ShopCodebaseLog.info(
                logTag,
                "connectBluetoothPrinterAsync: 连接失败，入参=$params"
            )
            callback?.onError(
                412, "params is not allow null, please check it", null
            )
            return
        }
        // The previous subscription is removed before a new one is made, so a repeated connect
        // does not leave an older callback subscribed through this instance.
        if (subscriptionId != null) {
            SPB.Event.removeSubscriber(subscriptionId)
            subscriptionId = null
        }
        // The subscription is made before the connect starts, so a result event raised during
        // connecting already has a listener.
        subscriptionId = SPB.Event.addGlobalSubscriber(
            "connect_result", PrinterListener(callback)
        )


        // Only exceptions thrown synchronously by the connect call are caught; in that case
        // onError is sent, but the subscription made above stays registered.
        try {
            PrinterManager.connectBluetoothPrinterAsync(context, params)
        } catch (e: Exception) {
            callback?.onError(
                412,
                e.message ?: "Unknown error",
                null
            )
            ShopCodebaseLog.error(
                logTag,
                "connectBluetoothPrinterAsync: 连接打印机失败，入参=$params",
                e
            )
        }
    }


    companion object {

        /**
         * The code is parsed with toInt: "3" gives 3, null gives -1, and a non-numeric string
         * throws NumberFormatException.
         */
        @JvmStatic
        private fun notifyConnectResult(callback: ResultCallback<ConnectResult>?, code: String?) {
            if (PatchProxy.applyVoidTwoRefs(callback, code, null, PrinterBridgeModuleImpl::class.java, "7")) return
            callback?.onSuccess(
                ConnectResult(
                    code?.toInt() ?: -1, ""
                )
            )
        }

        /**
         * 连接结果事件的回调入口，code 为空时按 -1 处理
         */
        @JvmStatic
        fun dispatchConnectResult(callback: ResultCallback<ConnectResult>?, result: String?) {
            // Forwards to notifyConnectResult, so the same null and parsing rules apply to result.
            notifyConnectResult(callback, result)
        }
    }


    /**
     * 断开连接打印机
     */
    override fun disconnectPrinter(
        context: Context, params: DisConnectParams?,
        callback: ResultCallback<DisConnectResult>?
    ) {
        if (PatchProxy.applyVoidThreeRefs(context, params, callback, this, PrinterBridgeModuleImpl::class.java, "4")) {
            return
        }
        if (params == null) {
            callback?.onError(
                412, "params is not allow null, please check it", null
            )
            return
        }
        // Runs synchronously, and its result goes straight to onSuccess.
        val result = PrinterManager.disconnectBluetoothPrinter(context, params)
        callback?.onSuccess(result)
    }
}
