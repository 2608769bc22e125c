/*
 * A singleton that finds, pairs, connects to and prints on Bluetooth label printers. Discovery
 * must run first. startBluetoothPrinterDiscovery checks permissions and sets the adapter, then
 * lists bonded supported printers and starts a scan. The broadcast receiver, registered on first
 * access, adds each newly found printer to devicesByAddress and discoveredPrinters and pushes the
 * list as JSON through a global event. Connecting looks the address up in devicesByAddress, pairs
 * first if needed and resumes from the bond-state broadcast. Connect and print run on a
 * three-thread coroutine scope and pick a CPCL or TSPL driver by brand; connect failures go out as
 * "connect_result" events, and print results come back through a CompletableFuture.
 */
package com.kuaishou.merchant.core.printer

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import json.GsonHelper
import app.log3.ShopCodebaseLog
import printing.BluetoothHelper
import printing.CpclPrinterRegistry
import printing.PrinterInfoResolver
import printing.TsplPrinterRegistry
import app.printer2.ConnectParams
import app.printer2.DisConnectParams
import app.printer2.DisConnectResult
import app.printer2.DiscoveryParams
import app.printer2.PermissionData
import app.printer2.PrintParams
import app.printer2.PrintResult
import app.printer2.Printer as Printer2
import app.printer2.PrinterDiscoveryResult
import com.kuaishou.merchant.core.App
import com.kuaishou.render.engine.communication.SPB
import java.util.Locale
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * 打印管理器，负责处理打印机设备的搜索、连接、打印等操作
 */
object PrinterManager {
    /**
     * Tag used for every log call in this object.
     */
    const val TAG = "PrinterManager"

    /**
     * Passed to ActivityCompat.requestPermissions; the grant result goes to the Activity's
     * onRequestPermissionsResult with this code, and nothing in this object reads it.
     */
    const val PERMISSION_REQUEST_CODE = 100

    // Android 12 (S) 起蓝牙需要单独的扫描和连接权限
    const val SDK_INT_S = 31

    const val PERMISSION_BLUETOOTH_SCAN = "android.permission.BLUETOOTH_SCAN"

    const val PERMISSION_BLUETOOTH_CONNECT = "android.permission.BLUETOOTH_CONNECT"

    // 蓝牙设备地址到设备对象的映射
    private val devicesByAddress = ConcurrentHashMap<String, BluetoothDevice>()
    // 已发现的打印机缓存
    private val discoveredPrinters = ConcurrentHashMap.newKeySet<Printer2>()
    // 主线程Handler，用于延迟任务
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Kept so that unregisterBroadcastReceiver can remove the previous receiver before a new one
     * is registered.
     */
    private var bluetoothReceiver: BroadcastReceiver? = null
    /**
     * Assigned only in startBluetoothPrinterDiscovery and null until then;
     * connectBluetoothPrinterAsync dereferences it with !!, so a discovery call must come before
     * any connect.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Fixed pool of three threads that all share one name; they are daemon threads, so idle
     * workers do not keep the process alive.
     */
    private val printerThreadPool: ExecutorService =
        Executors.newFixedThreadPool(3) { runnable ->
            Thread(runnable, "printer-pool-thread").apply { isDaemon = true }
        }
    private val printerDispatcher = printerThreadPool.asCoroutineDispatcher()
    /**
     * The SupervisorJob keeps a failing connect or print coroutine from cancelling the others in
     * the same scope; the scope is never cancelled here.
     */
    private val printerScope = CoroutineScope(SupervisorJob() + printerDispatcher)
    // 当前设备是否正在搜索设备
    private var discovering = false

    // 当前是否正在等待蓝牙重新启用
    @Volatile
    private var awaitingBluetoothEnable = false

    // 当前配对的设备
    private var pendingBondDevice: BluetoothDevice? = null

    /**
     * Runs on first access to the object and registers the receiver on the application context, so
     * broadcasts arrive no matter which screen called in.
     */
    init {
        registerBluetoothDeviceMonitorReceiver(App.getInstance().application)
    }

    /**
     * 核心能力-搜索蓝牙打印机设备，搜索己经配对和未配对的
     */
    fun startBluetoothPrinterDiscovery(context: Context?, param: DiscoveryParams): PrinterDiscoveryResult {
        // Logs whether this call starts or stops a scan, based on param.scan.
        ShopCodebaseLog.info(TAG, "discoverBondedAndNewPrinters: ${if (param.scan) "开始搜索" else "停止搜索"}")
        // Every call clears a pending automatic restart; the disabled-adapter branch below sets it
        // again if needed.
        awaitingBluetoothEnable = false

        // A null context returns -1 before permissions or the adapter are touched.
        if (context == null) {
            return PrinterDiscoveryResult(-1, "context is null please check is set rootTag")
        }
        // 权限检查
        val permissionCheckResult = checkBluetoothPermission(context)
        // A non-null result means permissions are missing, and it is returned to the caller
        // unchanged.
        if (permissionCheckResult != null) {
            return permissionCheckResult
        }

        // Any exception from the Bluetooth calls below, such as a SecurityException, becomes a -1
        // result carrying its message.
        return try {
            // 检查蓝牙是否启用
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            // A null default adapter means the device has no Bluetooth.
            val adapter = bluetoothAdapter ?: return PrinterDiscoveryResult(
                -1,
                "设备不支持蓝牙"
            )

            // With the adapter off, the flag is set so that an ACTION_STATE_CHANGED broadcast
            // reporting STATE_ON restarts discovery with scan=true; this call still returns -1.
            if (!adapter.isEnabled) {
                awaitingBluetoothEnable = true
                BluetoothHelper.enableBluetooth(context)
                return PrinterDiscoveryResult(-1, "蓝牙未启用")
            }
            // 如果正在搜索，先停止
            if (discovering || bluetoothAdapter!!.isDiscovering) {
                bluetoothAdapter?.cancelDiscovery()
                Thread.sleep(100) // 等待搜索停止
            }

            // A return of 0 only means the scan started; bonded printers are pushed at once and
            // new ones arrive later through broadcasts.
            if (param.scan) {
                // 开始初始发现
                discoverBondedAndNewPrinters()
                PrinterDiscoveryResult(0, "开始搜索蓝牙设备")
            } else {
                // 停止发现
                if (bluetoothAdapter?.cancelDiscovery() == true) {
                    PrinterDiscoveryResult(0, "停止搜索成功")
                } else {
                    PrinterDiscoveryResult(-1, "停止搜索失败")
                }
            }
        } catch (e: Exception) {
            ShopCodebaseLog.error(TAG, "startBluetoothPrinterDiscovery: 开始搜索蓝牙设备出错", e)
            PrinterDiscoveryResult(-1, e.message ?: "未知错误")
        }
    }

    /**
     * 核心能力-断开蓝牙打印机连接
     */
    fun disconnectBluetoothPrinter(context: Context, params: DisConnectParams): DisConnectResult {
        // Unlike connect and print, disconnect runs on the caller's thread and returns its result
        // directly.
        try {
            // An empty address is rejected before any driver lookup.
            if (params.address.isEmpty()) {
                ShopCodebaseLog.errorFormatted(
                    TAG,
                    "disconnectBluetoothPrinter: 打印机地址为空，入参=${params}"
                )
                return DisConnectResult(-1, "connect printer is null or empty")
            }

            // The language string selects the registry, and the brand selects the driver inside
            // it; when no driver matches, the fallback after ?: returns -1.
            if (params.printLanguage == PrintLanguage.CPCL.value) {
                val printer = CpclPrinterRegistry.findDriver(params.printerBrand)
                return printer?.disconnect(context, params.address)
                    ?: return DisConnectResult(
                        -1,
                        "get printer is null, please check input param: printerBrand"
                    )

            } else if (params.printLanguage == PrintLanguage.TSPL.value) {
                val printer = TsplPrinterRegistry.findDriver(params.printerBrand)
                return printer?.disconnect(context, params.address)
                    ?: return DisConnectResult(
                        -1,
                        "get printer is null, please check input param: printerBrand"
                    )
            } else {
                // A language other than CPCL or TSPL returns the same message as a missing driver,
                // so only the log tells the two cases apart.
                ShopCodebaseLog.errorFormatted(
                    TAG,
                    "disconnectBluetoothPrinter: 打印编程语言类型不支持，入参类型=${params}"
                )
                return DisConnectResult(
                    -1,
                    "get printer is null, please check input param: printerBrand"
                )
            }
        } catch (e: Exception) {
            ShopCodebaseLog.error(TAG, "disconnectBluetoothPrinter: 断开蓝牙打印机失败，入参=${params}", e)
            // The exception message is passed on, or an empty string when it has none.
            return DisConnectResult(-1, e.message ?: "")
        }

    }

    /**
     * 核心能力-连接蓝牙打印机设备，带回调
     */
    fun connectBluetoothPrinterAsync(context: Context, params: ConnectParams) {
        // Nothing is returned; every failure on this path, including an exception, is reported by
        // dispatching "connect_result" with "-1".
        ShopCodebaseLog.info(TAG, "connectBluetoothPrinterAsync：开始连接打印机, 入参=${params}")

        // Clears any earlier pairing target, so a later BOND_NONE broadcast for that device no
        // longer sends a failure event.
        pendingBondDevice = null
        try {
            if (!params.isValid()) {
                SPB.Event.dispatchGlobalEvent("connect_result", "-1")
                ShopCodebaseLog.errorFormatted(
                    TAG, "connectBluetoothPrinterAsync：连接打印机失败, 参数错误"
                )
                return
            }

            // bluetoothAdapter is non-null only after startBluetoothPrinterDiscovery has run.
            if (!bluetoothAdapter!!.isEnabled) {
                //先开启蓝牙让用户手动开启
                BluetoothHelper.enableBluetooth(context)
                ShopCodebaseLog.info(
                    TAG, "connectBluetoothPrinterAsync：连接打印机失败, 蓝牙未开启, 先开启蓝牙"
                )
                SPB.Event.dispatchGlobalEvent("connect_result", "-1")
                return
            }

            // Only addresses recorded by addDiscoveredPrinter or by a bond-state broadcast can be
            // connected; the caller must pass the address exactly as it appeared in the pushed
            // device list.
            val device = devicesByAddress[params.address]
            if (device != null) {
                // Pairing is asynchronous. createBond starts it, and the connection continues in
                // handleBondStateChangedAction once BOND_BONDED arrives. pendingBondDevice lets a
                // BOND_NONE or unknown state report failure for this device.
                if (device.bondState != BluetoothDevice.BOND_BONDED) {
                    ShopCodebaseLog.info(
                        TAG,
                        "connectBluetoothPrinterAsync：连接打印机, 设备未配对, 先配对, 通过监听配对状态通知继续执行连接流程"
                    )
                    // 先配对,记录要连接的设备，配对成功后再连接
                    pendingBondDevice = device
                    device.createBond()
                } else {
                    // 已配对的先连接
                    connectBluetoothPrinterAsyncInternal(context, params)
                }
            } else {
                ShopCodebaseLog.errorFormatted(
                    TAG, "connectBluetoothPrinterAsync：连接打印机失败, 未找到对应地址的蓝牙设备"
                )
                SPB.Event.dispatchGlobalEvent("connect_result", "-1")
            }
        } catch (e: Exception) {
            ShopCodebaseLog.error(TAG, "connectBluetoothPrinterAsync: 连接打印机失败", e)
            SPB.Event.dispatchGlobalEvent("connect_result", "-1")
        }
    }

    /**
     * 打印机连接执行内部接口，根据打印命令语言执行对应语言支持的打印机
     */
    private fun connectBluetoothPrinterAsyncInternal(context: Context, params: ConnectParams) {
        // Launches on the printer pool and returns at once; the outcome is known only through the
        // driver and the "connect_result" events.
        printerScope.launch {
            try {
                if (params.printLanguage == PrintLanguage.CPCL.value) {
                    val printer = CpclPrinterRegistry.findDriver(params.printerBrand)
                    // A missing driver sends the failure event, and the safe call then skips
                    // connect.
                    if (printer == null) SPB.Event.dispatchGlobalEvent("connect_result", "-1")
                    printer?.connect(context, params.address)
                } else if (params.printLanguage == PrintLanguage.TSPL.value) {
                    val printer = TsplPrinterRegistry.findDriver(params.printerBrand)
                    if (printer == null) SPB.Event.dispatchGlobalEvent("connect_result", "-1")
                    printer?.connect(context, params.address)
                } else {
                    // Neither CPCL nor TSPL matched, so no registry is consulted.
                    SPB.Event.dispatchGlobalEvent("connect_result", "-1")
                    ShopCodebaseLog.errorFormatted(
                        TAG,
                        "connectBluetoothPrinterAsyncInternal: 打印编程语言类型不支持，入参==${params}"
                    )
                }
            } catch (e: Exception) {
                ShopCodebaseLog.error(TAG, "connectBluetoothPrinterAsyncInternal: 连接打印机失败", e)
                SPB.Event.dispatchGlobalEvent("connect_result", "-1")
            }
        }
    }

    /**
     * 核心能力-执行蓝牙打印任务
     */
    fun executeBluetoothPrintTask(param: PrintParams): CompletableFuture<PrintResult> {
        ShopCodebaseLog.info(TAG, "executeBluetoothPrintTask: 开始打印，入参=${param}")

        // Completed exactly once, from the coroutine on a pool thread, so callers waiting on it
        // never run on that thread's dispatch path directly.
        val future = CompletableFuture<PrintResult>()

        printerScope.launch {
            // Stays null when the language matches neither branch or no driver is found; the
            // fallback at completion maps that to -1.
            var info: PrintResult? = null

            try {
                if (param.printLanguage == PrintLanguage.CPCL.value) {
                    val printer = CpclPrinterRegistry.findDriver(param.printerBrand)
                    info = printer?.print(param.printData)
                } else if (param.printLanguage == PrintLanguage.TSPL.value) {
                    val printer = TsplPrinterRegistry.findDriver(param.printerBrand)
                    info = printer?.print(param.printData)
                }
            } catch (e: Exception) {
                ShopCodebaseLog.error(TAG, "executeBluetoothPrintTask: 打印失败，入参=${param}", e)
                info = PrintResult(-1, e.message ?: "")
            }

            // For example, a printLanguage that is neither CPCL nor TSPL leaves info null, so the
            // future completes with PrintResult(-1, "...printType").
            future.complete(
                info ?: PrintResult(-1, "get printer is null, please check input param: printType")
            )
        }
        return future
    }

    /**
     * 检查蓝牙权限
     */
    private fun checkBluetoothPermission(context: Context): PrinterDiscoveryResult? {
        // An empty list means every checked permission is granted, and the method then returns
        // null.
        val missingPermissions = collectMissingPermissions(context)

        if (missingPermissions.isNotEmpty()) {
            // From an Activity, the system dialog is shown and -1 is returned; nothing here
            // retries, so the caller must start discovery again after the grant.
            if (context is Activity) {
                requestBluetoothPermissions(context)
                return PrinterDiscoveryResult(-1, "正在请求权限")

            } else {
                // Outside an Activity, the missing names are joined with the default ", "
                // separator, e.g. "bluetooth_scan, bluetooth_connect".
                return PrinterDiscoveryResult(
                    -1, "缺少必要权限：${missingPermissions.joinToString { it.permissionName }}"
                )
            }
        }
        return null
    }

    /**
     * 请求必要权限（必须在Activity中调用）
     */
    private fun requestBluetoothPermissions(activity: Activity) {
        // Before S, discovery needs fine location and BLUETOOTH_ADMIN. From S on it needs the scan
        // and connect permissions and fine location.
        val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN
            )
        }

        // Only permissions not yet granted are requested; if all are granted, no dialog appears.
        val permissionsToRequest = requiredPermissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()

        if (permissionsToRequest.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                activity, permissionsToRequest, PERMISSION_REQUEST_CODE
            )
        }
    }

    /**
     * 从蓝牙获取已绑定设备列表，并记录到内存，执行失败的情况只打印日志
     */
    @SuppressLint("MissingPermission")
    private fun scanBondedPrinters(adapter: BluetoothAdapter) {
        try {
            // A null or empty bonded set adds nothing; among bonded devices, only those that pass
            // isSupportedPrinter are cached.
            adapter.bondedDevices?.takeIf { it.isNotEmpty() }?.forEach { device ->
                device.takeIf { isSupportedPrinter(it) }?.let {
                    addDiscoveredPrinter(it)
                    ShopCodebaseLog.info(TAG, "scanBondedPrinters: 开始搜索，已绑定设备，${describeDevice(device)}")
                }
            }
        } catch (e: Exception) {
            // A failure is only logged, and discovery still goes on to the scan for new devices.
            ShopCodebaseLog.error(TAG, "从蓝牙获取已绑定设备列表，并记录到内存，执行失败", e)
        }
    }

    /**
     * 发现绑定设备和新设备
     */
    @SuppressLint("MissingPermission")
    private fun discoverBondedAndNewPrinters() {
        // The pushed list starts empty on each scan, but devicesByAddress is kept, so devices
        // found earlier can still be connected.
        discoveredPrinters.clear()
        ShopCodebaseLog.info(TAG, "discoverBondedAndNewPrinters: 开始扫描打印机(已配对和未配对)")

        val adapter = bluetoothAdapter ?: run {
            ShopCodebaseLog.errorFormatted(TAG, "BluetoothAdapter is null")
            return
        }

        if (!adapter.isEnabled) {
            ShopCodebaseLog.errorFormatted(TAG, "Bluetooth is not enabled")
            return
        }
        // 扫描已绑定设备和加入缓存队列，立即回调返回给前端
        scanBondedPrinters(adapter)
        // Sends nothing when no bonded printer qualified, because forceNotify defaults to false.
        notifyDiscoveredPrinters()
        // ACTION_FOUND 会在每个新设备、ACTION_DISCOVERY_FINISHED 结束搜索时，都会返回广播
        // 新设备通过蓝牙广播回调 handleDeviceFoundAction，再调用 notifyDiscoveredPrinters 通知已发现的蓝牙打印机。
        // 防止有多个已在搜索中的任务被干扰:
        if (adapter.isDiscovering) {
            adapter.cancelDiscovery()
            Thread.sleep(100) // 等待搜索停止
        }

        // retryOnFail=true allows exactly one retry, since the retry passes false; that gives at
        // most two startDiscovery attempts.
        startBluetoothDiscovery(adapter, true)
    }

    /**
     * 开始扫描搜索蓝牙设备
     */
    @SuppressLint("MissingPermission")
    private fun startBluetoothDiscovery(adapter: BluetoothAdapter, retryOnFail: Boolean) {
        try {
            // 开始扫描设备
            discovering = adapter.startDiscovery()
            ShopCodebaseLog.info(
                TAG, "startBluetoothDiscovery: 开启蓝牙扫描${if (discovering) "成功" else "失败"}，当前adapter状态为${adapter.state}(${BluetoothHelper.stateName(adapter.state)})"
            )
            if (retryOnFail && !discovering) {
                ShopCodebaseLog.info(TAG, "startBluetoothDiscovery: 开启蓝牙扫描失败，500ms后重试")
                // The retry is posted to the main looper 500 ms later, whatever thread made the
                // first attempt.
                mainHandler.postDelayed({ startBluetoothDiscovery(adapter, false) }, 500)
            }
        } catch (e: Exception) {
            ShopCodebaseLog.error(TAG, "startBluetoothDiscovery: 开始蓝牙扫描失败", e)
        }
    }

    /**
     * @param device 获取设备打印信息
     */
    private fun addDiscoveredPrinter(device: BluetoothDevice) {
        // Keyed by MAC address, so a repeat sighting replaces the stored device object.
        devicesByAddress[device.address] = device
        // Brand and language are both derived from the advertised device name; the trailing 0 is
        // the Printer2 value stored for every entry.
        val value = PrinterInfoResolver.resolveBrand(device.name, "updatePrinterData").value
        val language =
            PrinterInfoResolver.resolveLanguage(device.name, "updatePrinterData").value
        discoveredPrinters.add(Printer2(device.name, value, device.address,  language, 0))
    }

    /**
     * 通知已发现的蓝牙打印机
     */
    private fun notifyDiscoveredPrinters(forceNotify: Boolean = false) {
        // An empty list is pushed only when forced; handleDeviceFoundAction always forces it.
        if (discoveredPrinters.isEmpty() && !forceNotify) return

        // The concurrent set is copied to a list and serialised as a JSON array for the front-end
        // event.
        val json = GsonHelper.toJson(discoveredPrinters.toList())
        SPB.Event.dispatchGlobalEvent("MERCHANT_B_PRINTER_BLUETOOTH_DEVICES", json)
        ShopCodebaseLog.info(TAG, "notifyDiscoveredPrinters: 已发现的设备列表=$json")
    }

    /**
     * 注册蓝牙广播接收器
     */
    private fun registerBluetoothDeviceMonitorReceiver(context: Context?) {
        // A null context leaves nothing registered; any earlier receiver is removed first, so
        // repeated calls do not stack receivers.
        unregisterBroadcastReceiver(context ?: return)

        bluetoothReceiver = object : BroadcastReceiver() {
            @SuppressLint("MissingPermission")
            override fun onReceive(ctx: Context, intent: Intent) {
                // 这里调用外部类的方法
                handleBluetoothBroadcastAction(ctx, intent)
            }
        }

        try {
            // Pairing-request and scan-mode broadcasts are received, but no branch in
            // handleBluetoothBroadcastAction matches them, so they are only logged.
            val filter = IntentFilter().apply {
                addAction(BluetoothDevice.ACTION_FOUND)
                addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
                addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED)
                addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
                addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
                addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            }
            // No handler is given, so onReceive runs on the main thread.
            context.registerReceiver(bluetoothReceiver, filter)
        } catch (e: Exception) {
            ShopCodebaseLog.error(TAG, "registerBluetoothDeviceMonitorReceiver: 注册蓝牙广播接收器失败", e)
        }
    }

    /**
     * 注销蓝牙广播接收器
     */
    private fun unregisterBroadcastReceiver(context: Context?) {
        if (context == null) return
        try {
            // Does nothing when no receiver is held, and drops the reference after a successful
            // unregister.
            bluetoothReceiver?.let {
                context.unregisterReceiver(it)
                bluetoothReceiver = null
            }
        } catch (e: Exception) {
            ShopCodebaseLog.error(TAG, "unregisterBroadcastReceiver：注销蓝牙广播失败", e)
        }
    }

    /**
     * 处理蓝牙广播
     */
    private fun handleBluetoothBroadcastAction(ctx: Context, intent: Intent) {
        // Adapter-level broadcasts carry no device extra, so the value is null for them.
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        ShopCodebaseLog.debug(TAG, "handleBluetoothBroadcastAction: 接收的Action=${intent.action}，${describeDevice(device)}")

        // Adapter broadcasts carry no EXTRA_DEVICE and are handled here.
        if (device == null) {
            when (intent.action) {
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> discovering = false
                // Restarts the scan only if startBluetoothPrinterDiscovery earlier found the
                // adapter off; the flag is cleared first so a second STATE_ON does nothing.
                BluetoothAdapter.ACTION_STATE_CHANGED -> if (awaitingBluetoothEnable &&
                    intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON
                ) {
                    awaitingBluetoothEnable = false
                    startBluetoothPrinterDiscovery(ctx, DiscoveryParams(true))
                }
            }
            return
        }
        // Device broadcasts from non-printers stop here, before any state changes.
        if (!isSupportedPrinter(device)) {
            return
        }
        when (intent.action) {
            BluetoothDevice.ACTION_FOUND -> { // 发现新设备
                handleDeviceFoundAction(device)
            }

            // Reached only by a finished broadcast that carries a device; the device-less form is
            // handled in the null branch above.
            BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> { // 完成扫描
                handleDiscoveryFinishedAction(device)
            }

            BluetoothDevice.ACTION_BOND_STATE_CHANGED -> { // 配对状态切换时广播
                handleBondStateChangedAction(ctx, device)
            }

            BluetoothAdapter.ACTION_STATE_CHANGED -> handleBluetoothStateChangedAction(
                intent, device
            )

            BluetoothDevice.ACTION_ACL_DISCONNECTED -> handleDeviceDisconnectedAction(device)
        }
    }

    /**
     * 监听蓝牙连接状态变更
     */
    private fun handleBluetoothStateChangedAction(
        intent: Intent, device: BluetoothDevice
    ) {
        // Restarts are ignored unless discovery set the flag because the adapter was off.
        if (!awaitingBluetoothEnable) {
            ShopCodebaseLog.info(TAG, "handleBluetoothStateChangedAction: 不应该处理蓝牙状态的改变")
            return
        }

        val state = intent.getIntExtra(
            BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR
        )
        ShopCodebaseLog.info(TAG, "handleBluetoothStateChangedAction: 手机蓝牙连接状态变更为${BluetoothHelper.stateName(state)}, ${describeDevice(device)}")
        if (state == BluetoothAdapter.STATE_ON) {
            awaitingBluetoothEnable = false
            startBluetoothPrinterDiscovery(null, DiscoveryParams(true))
        }
    }

    /**
     * 设备断开逻辑
     */
    private fun handleDeviceDisconnectedAction(device: BluetoothDevice) {
        // Only logs; no cached entry is removed on disconnect.
        ShopCodebaseLog.info(TAG, "handleDeviceDisconnectedAction：打印机断开, ${describeDevice(device)}")
    }

    /**
     * 处理扫描完成
     */
    private fun handleDiscoveryFinishedAction(device: BluetoothDevice) {
        // Lets the next discovery call skip the cancel-and-wait step.
        discovering = false
        ShopCodebaseLog.info(TAG, "handleDiscoveryFinishedAction: ${describeDevice(device)}")
    }

    /**
     * 处理设备配对状态变更
     */
    @SuppressLint("MissingPermission")
    private fun handleBondStateChangedAction(context: Context, device: BluetoothDevice) {
        ShopCodebaseLog.debug(TAG, "handleBondStateChangedAction: ${describeDevice(device)}")
        // Stores the latest device object so that a later connect by address uses it.
        devicesByAddress[device.address] = device

        when (device.bondState) {
            // The state is not compared with pendingBondDevice, so pairing any supported printer
            // starts a connection; language and brand are re-derived from the device name rather
            // than taken from the caller's ConnectParams.
            BluetoothDevice.BOND_BONDED -> {
                ShopCodebaseLog.info(TAG, "handleBondStateChangedAction: 配对成功，开始连接打印机，${describeDevice(device)}")
                // 配对成功，开始连接打印机
                val language =
                    PrinterInfoResolver.resolveLanguage(device.name, "handleBondStateChangedAction").value;
                val brand =
                    PrinterInfoResolver.resolveBrand(device.name, "handleBondStateChangedAction").value;
                connectBluetoothPrinterAsyncInternal(
                    context,
                    ConnectParams(language, brand, device.address)
                )
            }

            BluetoothDevice.BOND_BONDING -> {
                ShopCodebaseLog.info(TAG, "handleBondStateChangedAction: 正在配对，${describeDevice(device)}")
            }

            BluetoothDevice.BOND_NONE -> {
                ShopCodebaseLog.info(TAG, "handleBondStateChangedAction: 取消配对，${describeDevice(device)}")

                // Failure is reported only for the device this object asked to pair, and only when
                // its address is non-empty; clearing it stops a repeated broadcast from sending
                // the event again.
                if (pendingBondDevice?.address == device.address && !device.address.isNullOrEmpty()) {
                    SPB.Event.dispatchGlobalEvent("connect_result", "-1")
                    pendingBondDevice = null
                }
            }

            else -> {
                ShopCodebaseLog.info(TAG, "handleBondStateChangedAction: 状态未知，${describeDevice(device)}")
                // An unknown state is treated like a cancelled pairing for the pending device.
                if (pendingBondDevice?.address == device.address && !device.address.isNullOrEmpty()) {
                    SPB.Event.dispatchGlobalEvent("connect_result", "-1")
                    pendingBondDevice = null
                }
            }
        }
    }

    /**
     * 设备搜索执行逻辑
     */
    @SuppressLint("MissingPermission")
    private fun handleDeviceFoundAction(device: BluetoothDevice) {
        //对方没有设置过配对
        ShopCodebaseLog.debug(TAG, "handleDeviceFoundAction: 发现蓝牙设备，${describeDevice(device)}")
        // Bonded devices are skipped here because scanBondedPrinters already added them at the
        // start of the scan.
        if (device.bondState != BluetoothDevice.BOND_NONE) {
            ShopCodebaseLog.debug(TAG, "handleDeviceFoundAction: 已绑定的设备，${describeDevice(device)}")
            return
        }
        if (isSupportedPrinter(device)) {
            ShopCodebaseLog.info(TAG, "handleDeviceFoundAction: 开始搜索，已绑定设备，${describeDevice(device)}")
            addDiscoveredPrinter(device)
            // Forcing the push sends the whole accumulated list, bonded printers included, each
            // time a new printer appears.
            notifyDiscoveredPrinters(true)
        }
    }

    /**
     * Null-safe; a null device or a null name or address shows "未知" in its place.
     */
    private fun describeDevice(device: BluetoothDevice?): String {
        return "设备名称=${device?.name ?: "未知"}，设备地址=${device?.address ?: "未知"}"
    }

    /**
     * Each name is the text after the last dot, lowercased, e.g.
     * "android.permission.BLUETOOTH_SCAN" becomes "bluetooth_scan". From S on, four permissions
     * are checked (scan, connect, fine location and admin); below S, only fine location and admin.
     */
    fun collectMissingPermissions(context: Context): List<PermissionData> {
        val missing = mutableListOf<PermissionData>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 兼容处理S以上
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)
                    != PackageManager.PERMISSION_GRANTED) {
                missing += PermissionData(Manifest.permission.BLUETOOTH_SCAN.substringAfterLast(".")
                    .lowercase(Locale.getDefault()), permissionDes = "蓝牙扫描")
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                    != PackageManager.PERMISSION_GRANTED) {
                missing += PermissionData(Manifest.permission.BLUETOOTH_CONNECT.substringAfterLast(".")
                    .lowercase(Locale.getDefault()), permissionDes = "蓝牙连接")
            }

            // 设备定位
            if (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                missing += PermissionData(Manifest.permission.ACCESS_FINE_LOCATION.substringAfterLast(
                    "."
                ).lowercase(Locale.getDefault()), permissionDes = "设备位置")
            }
            // 蓝牙管理
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                missing += PermissionData(Manifest.permission.BLUETOOTH_ADMIN.substringAfterLast(".")
                    .lowercase(Locale.getDefault()), permissionDes = "蓝牙管理")
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                missing += PermissionData(Manifest.permission.ACCESS_FINE_LOCATION.substringAfterLast(
                    "."
                ).lowercase(Locale.getDefault()), permissionDes = "设备位置")
            }
            // 蓝牙管理
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                missing += PermissionData(Manifest.permission.BLUETOOTH_ADMIN.substringAfterLast(".")
                    .lowercase(Locale.getDefault()), permissionDes = "蓝牙管理")
            }
        }
        // 所有申请的权限检查是否存在并加上描述
        return missing

    }

    /**
     * 检查是否是支持的打印机设备
     */
    private fun isSupportedPrinter(device: BluetoothDevice?): Boolean {
        // The checks run in order: a null device, then the device class test, then resolver
        // support. The first failure returns false and logs the reason.
        if (device == null) {
            ShopCodebaseLog.debug(TAG, "isSupportedPrinter: device null")
            return false
        }
        if (!BluetoothHelper.isPrinterDevice(device)) {
            ShopCodebaseLog.debug(TAG, "isSupportedPrinter: 不是成像类设备, ${describeDevice(device)}")
            return false
        }
        if (!PrinterInfoResolver.isSupported(device)) {
            ShopCodebaseLog.debug(TAG, "isSupportedPrinter: 不支持的设备, ${describeDevice(device)}")
            return false
        }
        return true
    }
}
