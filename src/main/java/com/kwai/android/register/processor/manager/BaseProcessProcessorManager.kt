/*
 * Forwards command, click and notification calls to a remote AIDL service and queues them while no
 * connection exists. Construction starts a bind through bindRemote. Each call goes straight to the
 * proxy when one is connected. Otherwise the call is wrapped in a Runnable, added to paddingList,
 * and a bind is requested. When the connection arrives, the proxy is stored, the subclass hook
 * runs, and the queue is drained in order. A disconnect or failed bind runs resetConnectState, so
 * the next call queues again and rebinds.
 */
package com.kwai.android.register.processor.manager

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import java.util.Collections
import com.kwai.android.common.utils.ContextProvider
import com.kwai.android.common.utils.PushLogcat
import com.kwai.android.pushlog.PushLogger
import com.kwai.android.register.IMultiProcessProcessorInterface
import com.kwai.android.register.ISuicideCallback

/**
 * 基础的跨进程管理处理类
 * 基于AIDL 实现push调用
 */
abstract class BaseProcessProcessorManager : IMultiProcessProcessorInterface.Stub() {
    /**
     * 远程 RemoteService，用来接收通知栏各种事件
     */
    internal var remote: IMultiProcessProcessorInterface? = null
    /**
     * True from the start of a bind request until the connection arrives or resetConnectState
     * runs, so repeated calls do not stack bindService requests.
     */
    private var isBindding: Boolean = false
    /**
     * Set on connect and cleared by resetConnectState.
     */
    private var isConnected: Boolean = false

    /**
     * Service connection listener
     */
    val connectionListener: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {

            // From here on, new calls reach the proxy directly instead of being queued.
            remote = asInterface(service)

            // The subclass hook runs before the queue is drained. If it throws, the error is only
            // printed and the drain still happens.
            runCatching {
                this@BaseProcessProcessorManager.onServiceConnected(className, remote)
            }.onFailure {
                it.printStackTrace()
            }

            // Both flags change only after the hook, whether or not it succeeded.
            isConnected = true
            isBindding = false

            // The loop runs over a copy so a runnable that touches paddingList cannot break it.
            // Each runnable has its own runCatching, so one failure does not skip the rest.
            // The copy and the clear happen under one lock, so anything added during the drain stays queued.
            val pending = synchronized(paddingList) { paddingList.toList().also { paddingList.clear() } }
            pending.forEach {
                runCatching {
                    it.run()
                }.onFailure {
                    PushLogcat.e(
                        "KwaiPushSDK",
                        "MultiProcess aidl padding run error!! remote(${getServiceClass().name})",
                        it
                    )
                    PushLogger.internalEvent.report(
                        "tag_error_aidl_error",
                        it.message ?: "",
                        it, "method" to "onServiceConnected"
                    )
                }
            }
            PushLogcat.i("KwaiPushSDK", "MultiProcessProcessor remote(${getServiceClass().name}) connected")
        }

        override fun onServiceDisconnected(className: ComponentName?) {
            PushLogcat.i(
                "KwaiPushSDK",
                "MultiProcessProcessor remote(${getServiceClass().name}) disconnected"
            )
            // The hook runs before resetConnectState, so it still sees the old proxy in remote.
            runCatching {
                this@BaseProcessProcessorManager.onServiceDisconnected(className)
            }.onFailure {
                it.printStackTrace()
            }
            // The queue is left as is; anything added after this point triggers a new bind through
            // checkList.
            resetConnectState()
        }
    }

    /**
     * Empty by default; anything it throws is caught by the caller in connectionListener.
     */
    @Throws(RemoteException::class)
    open fun onServiceConnected(
        name: ComponentName?,
        remote: IMultiProcessProcessorInterface?
    ) {

    }

    open fun onServiceDisconnected(name: ComponentName?) {

    }

    /**
     * 获取远端Service 类
     */
    abstract fun getServiceClass(): Class<out Service>


    /**
     * 缓存的待执行列表
     */
    private val paddingList: MutableList<Runnable> = Collections.synchronizedList(mutableListOf())

    /**
     * 绑定远程
     */
    fun bindRemote() {
        // The return inside this inline block leaves bindRemote itself. Errors from
        // getServiceClass or bindService land in onFailure.
        runCatching {
            // Example: two calls arrive before the service connects. The first sets the flag and
            // binds; the second logs and returns, and its queued Runnable waits for the same
            // connection.
            if (isBindding) {
                PushLogcat.i(
                    "KwaiPushSDK",
                    "MultiProcessProcessor remote(${getServiceClass().name}) is during connect...."
                )
                return
            }

            isBindding = true
            PushLogcat.i("KwaiPushSDK", "MultiProcessProcessor remote(${getServiceClass().name}) connecting...")

            // BIND_AUTO_CREATE starts the service if it is not running. Connection results arrive
            // later through connectionListener.
            val result = ContextProvider.getContext().bindService(
                Intent(ContextProvider.getContext(), getServiceClass()),
                connectionListener,
                Context.BIND_AUTO_CREATE
            )
            // A false result means no connection callback will come, so the state is reset and the
            // next queued call tries again.
            if (!result) {
                PushLogcat.e(
                    "KwaiPushSDK",
                    "MultiProcess aidl connect error result is false!! remote(${getServiceClass().name}) paddingSize:${paddingList.size}"
                )
                resetConnectState()
            }
        }.onFailure {
            PushLogcat.e(
                "KwaiPushSDK",
                "MultiProcess aidl connect error!! remote(${getServiceClass().name}) paddingSize:${paddingList.size}",
                it
            )

            PushLogger.internalEvent.report(
                "tag_error_aidl_error",
                it.message ?: "",
                it, "method" to "bindRemote"
            )
            resetConnectState()
        }
    }

    /**
     * Every call site adds to paddingList just before calling this, so in those paths a bind is
     * always requested.
     */
    fun checkList() {
        if (paddingList.size >= 1) {
            bindRemote()
        }
    }

    /**
     * The elvis branch runs only when remote is null, because a successful call returns Unit,
     * which is non-null. The queued Runnable reads remote when it runs, so it uses the proxy set
     * on connect.
     */
    override fun commandProcess(data: String, channelIndex: Int, deliverMap: MutableMap<String, String>) {
        try {
            remote?.commandProcess(data, channelIndex, deliverMap) ?: kotlin.run {
                paddingList.add(object : Runnable {
                    override fun run() {
                        remote?.commandProcess(data, channelIndex, deliverMap)
                    }
                })
                checkList()
            }
        } catch (t: Throwable) {
            PushLogcat.e(
                "KwaiPushSDK",
                "MultiProcess aidl commandProcess error!! remote(${getServiceClass().name}) channelIndex:" +
                        "$channelIndex data:$data",
                t
            )
            PushLogger.internalEvent.report(
                "tag_error_aidl_error",
                t.message ?: "",
                t, "method" to "commandProcess",
                "channelIndex" to "$channelIndex",
                "data" to "$data"
            )
        }
    }

    override fun clickProcess(
        data: String,
        isPassThrough: Boolean,
        channelIndex: Int,
        deliverMap: MutableMap<String, String>
    ) {
        try {
            // Same flow as commandProcess: direct call when connected, otherwise queue and bind.
            remote?.clickProcess(data, isPassThrough, channelIndex, deliverMap)
                ?: kotlin.run {
                    paddingList.add(object : Runnable {
                        override fun run() {
                            remote?.clickProcess(data, isPassThrough, channelIndex, deliverMap)
                        }

                    })
                    checkList()
                }
        } catch (t: Throwable) {
            PushLogcat.e(
                "KwaiPushSDK",
                "MultiProcess aidl clickProcess error!! remote(${getServiceClass().name}) isPassThrough:$isPassThrough channelIndex:" +
                        "$channelIndex data:$data",
                t
            )
            PushLogger.internalEvent.report(
                "tag_error_aidl_error",
                t.message ?: "",
                t, "method" to "clickProcess",
                "channelIndex" to "$channelIndex",
                "isPassThrough" to "$isPassThrough",
                "data" to "$data"
            )
        }
    }

    override fun notificationProcess(
        data: String,
        channelIndex: Int,
        deliverMap: MutableMap<String, String>
    ) {
        try {
            // Same flow as commandProcess: direct call when connected, otherwise queue and bind.
            remote?.notificationProcess(data, channelIndex, deliverMap)
                ?: kotlin.run {
                    paddingList.add(object : Runnable {
                        override fun run() {
                            remote?.notificationProcess(data, channelIndex, deliverMap)
                        }

                    })

                    checkList()
                }
        } catch (t: Throwable) {
            PushLogcat.e(
                "KwaiPushSDK",
                "MultiProcess aidl notificationProcess error!! remote(${getServiceClass().name}) " +
                        "channelIndex:$channelIndex data:$data",
                t
            )

            PushLogger.internalEvent.report(
                "tag_error_aidl_error",
                t.message ?: "",
                t, "method" to "notificationProcess",
                "channelIndex" to "$channelIndex",
                "data" to "$data"
            )
        }
    }


    override fun registerSuicideCallback(callback: ISuicideCallback?) {
        try {
            // This call is not queued. With no proxy it does nothing and does not trigger a bind.
            remote?.registerSuicideCallback(callback)
        } catch (t: Throwable) {
            PushLogcat.e(
                "KwaiPushSDK",
                "MultiProcess aidl registerSuicideCallback error!! remote(${getServiceClass().name})",
                t
            )
        }
    }

    /**
     * Clears the proxy and both flags but keeps paddingList, so pending calls survive until the
     * next connection.
     */
    fun resetConnectState() {
        remote = null
        isConnected = false
        isBindding = false
    }

    /**
     * Declared after connectionListener and paddingList, so both are initialised when bindRemote
     * uses them. It runs before any subclass constructor, so getServiceClass must not depend on
     * subclass fields.
     */
    init {
        bindRemote()
    }
}
