/*
 * Polls a notification endpoint on the main-thread handler while at least one callback is
 * registered, and passes each result to every callback. addCallback starts a cycle. fetchData
 * subscribes to the API, a successful body schedules the next fetchData after the server-supplied
 * interval, and an error or empty body goes through scheduleRetry instead. The polling flag gates
 * every step: stopPolling clears it and removes queued runnables, and both scheduling paths refuse
 * to post while it is false. Screen broadcasts and login events stop or restart the same cycle.
 */
package com.kuaishou.biz_misc.widget.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.kuaishou.biz_account.login.LoginHelper
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.model.AccountInfo
import com.kuaishou.merchant.core.model.NotificationData
import com.kuaishou.merchant.core.network.model.BaseDataBean
import com.kuaishou.merchant.core.pluginInterface.ILoginStatusChangeListener
import io.reactivex.functions.Consumer
import app.account.LoginNotifier
import app.account.LoginPlugin
import pollingreason.PollingStopReason
import api.config.NetworkUtils2
import pollingcallback.PollingCallback
import api.NotificationApi
import app.service2.ServiceRegistry

/**
 * 全局单例：按刷新间隔（默认 30s）轮询拉取通知数据。
 *
 * 功能：
 * 1. 监听锁屏/亮屏/解锁广播；锁屏时停止轮询，亮屏/解锁且已登录时恢复轮询。
 * 2. 仅在有回调时执行网络请求；接口异常时自动重试；收到刷新间隔变更时更新下一次调度。
 * 3. 通过 LoginHelper 监听登录状态，登录信息变化时立即拉取，登出时停止轮询。
 */
class DataPollingManager private constructor() : DefaultLifecycleObserver {

    // 轮询间隔，默认 30 秒
    private var refreshInterval: Long = 30_000L

    // 网络异常时的重试延迟（毫秒），按重试次数取值
    private val retryIntervals: LongArray = longArrayOf(30_000L)

    // 所有监听轮询结果的回调列表
    private val callbacks: MutableList<PollingCallback> = mutableListOf()

    // 是否处于轮询状态
    private var polling: Boolean = false

    // 待执行的网络请求任务
    private var pendingFetchTask: Runnable? = null

    // 待执行的重试任务
    private var pendingRetryTask: Runnable? = null

    // 是否已经注册了息屏/亮屏广播
    private var receiverRegistered: Boolean = false

    private val appContext: Context? = App.getInstance().application

    private val mainHandler: Handler? = Handler(Looper.getMainLooper())
    private val screenStateReceiver = ScreenStateReceiver()
    private val loginStatusListener = LoginStatusListener()

    /**
     * Runs once, when sharedInstance first builds the object, so the lifecycle observer and login
     * listener are each added a single time.
     */
    init {
        // 监听进程生命周期
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        LoginHelper.addLoginStatusListener(loginStatusListener)
    }

    // 添加监听并触发后续轮询
    fun addCallback(callback: PollingCallback): DataPollingManager {
        callbacks.add(callback)
        // 有监听后再启动轮询，减少无意义的网络请求
        startPolling()
        return this
    }

    // 移除监听，无监听回调时自动停止轮询
    fun removeCallback(callback: PollingCallback): DataPollingManager {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback)
        }
        // Checked whether or not the callback was present, so removing from an already empty list
        // also stops polling.
        if (callbacks.isEmpty()) {
            stopPolling()
        }
        return this
    }

    override fun onDestroy(owner: LifecycleOwner) {
        unregisterScreenReceiver()
    }

    /**
     * The polling guard keeps repeated addCallback calls from starting parallel fetch chains.
     */
    private fun startPolling() {
        if (polling) return // 已经处于轮询状态则无需重复启动

        // 无回调时不启动轮询
        if (callbacks.isEmpty()) return

        polling = true
        registerScreenReceiver()
        fetchData()
    }

    /**
     * A response that arrives after this still reaches the callbacks, but scheduleNextFetch and
     * scheduleRetry return early, so nothing is posted again.
     */
    private fun stopPolling() {
        polling = false
        cancelPendingFetch()
        cancelPendingRetry()
        // 将任务引用也一并清空，避免泄露
        pendingFetchTask = null
        pendingRetryTask = null
    }

    // 取消已排队的下一次轮询任务
    private fun cancelPendingFetch() {
        pendingFetchTask?.let { mainHandler?.removeCallbacks(it) }
        pendingFetchTask = null
    }

    private fun cancelPendingRetry() {
        pendingRetryTask?.let { mainHandler?.removeCallbacks(it) }
        pendingRetryTask = null
    }

    private fun retryWithDelay(retryAttempt: Int) {
        scheduleRetry(retryAttempt)
    }

    /**
     * retryAttempt indexes retryIntervals. With its single 30_000 entry, attempt 0 waits 30 s and
     * retries as fetchData(1); if that also fails, index 1 is past the array and polling ends with
     * the retries-exhausted reason.
     */
    private fun scheduleRetry(retryAttempt: Int) {
        if (!polling) return
        if (retryAttempt >= retryIntervals.size) {
            notifyStopped(PollingStopReason.retriesExhausted())
            return
        }
        val delay = retryIntervals[retryAttempt]
        val task = Runnable { fetchData(retryAttempt + 1) }
        mainHandler?.postDelayed(task, delay)
        pendingRetryTask = task
    }

    // 停止轮询并通知所有回调停止原因
    private fun notifyStopped(reason: String) {
        stopPolling()
        try {
            // Iterates over a copy, so a callback may call removeCallback inside onStopped;
            // polling is already off by then.
            callbacks.toList().forEach { it.onStopped(reason) }
        } catch (_: Throwable) {
            // ignore
        }
    }

    // 定时调度下一次拉取任务
    private fun scheduleNextFetch() {
        // A non-positive interval schedules nothing; cancelling first keeps at most one fetch
        // runnable queued.
        if (!polling || refreshInterval <= 0) return

        cancelPendingFetch()
        val runnable = Runnable { fetchData() }
        mainHandler?.postDelayed(runnable, refreshInterval)
        pendingFetchTask = runnable
    }

    /**
     * Scheduled fetches pass 0, which resets the retry count, while retry tasks pass the next
     * attempt number through to both consumers.
     */
    private fun fetchData(retryAttempt: Int = 0) {
        if (callbacks.isEmpty()) {
            // 无回调则自动停止轮询，不发起网络请求
            stopPolling()
            return
        }
        val api = NetworkUtils2.createApi(NotificationApi::class.java)
        api.observeNotifications()?.subscribe(FetchDataFromServerNext(retryAttempt),FetchDataFromServerError(retryAttempt))
    }

    private inner class FetchDataFromServerNext(private val retryAttempt: Int = 0): Consumer<BaseDataBean<NotificationData>>{
        override fun accept(t: BaseDataBean<NotificationData>?) {
            val data = t?.data
            // These result codes end polling with the logged-out reason even when data is present.
            if (t != null && (t.result == 109 || t.result == 6001 || t.result == 6002 || t.result == -401)) {
                notifyStopped(PollingStopReason.loggedOut())
                return
            }
            if (data != null) {
                // 一次成功后取消挂起的重试任务，避免重复调度
                cancelPendingRetry()
                val newInterval = data.refreshInterval
                // A positive value replaces refreshInterval. For example, 60_000 makes the next
                // fetch run 60 s later. Zero stops polling with its own reason.
                if (newInterval > 0) {
                    refreshInterval = newInterval
                    try { callbacks.toList().forEach { it.onDataUpdated(data) } } catch (_: Throwable) {}
                    scheduleNextFetch()
                } else if (newInterval == 0L) {
                    // 刷新间隔为0，停止轮询
                    notifyStopped(PollingStopReason.noRefreshInterval())
                }
            } else {
            // 返回空数据时，执行重试逻辑
                retryWithDelay(retryAttempt)
            }
        }

    }

    private inner class FetchDataFromServerError(private val retryAttempt:Int=0):Consumer<Throwable>{
        override fun accept(t: Throwable?) {
            // Request errors take the same retry path as an empty body, with the same attempt
            // count.
            retryWithDelay(retryAttempt)
        }

    }

    /**
     * stopPolling does not clear the flag, so after screen off the receiver keeps listening for
     * the next wake-up. A failed registration leaves the flag false, so a later start tries again.
     */
    private fun registerScreenReceiver() {
        if (receiverRegistered) return
        val context = appContext ?: return
        try {
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_USER_PRESENT)
            }
            context.registerReceiver(screenStateReceiver, filter)
            receiverRegistered = true
        } catch (_: Throwable) {
            // ignore
        }
    }

    private fun unregisterScreenReceiver() {
        val context = appContext ?: return
        if (!receiverRegistered) return
        try {
            context.unregisterReceiver(screenStateReceiver)
        } catch (_: Throwable) {
            // ignore
        }
        // Reset even when unregisterReceiver throws.
        receiverRegistered = false
    }

    private inner class ScreenStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Screen-on and user-present can both arrive for one wake-up; startPolling's guard
            // makes the second a no-op.
            when (intent?.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    // 屏幕熄灭时立即停止轮询
                    stopPolling()
                }
                Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT -> {
                    // 屏幕亮起/解锁时检查登录状态，满足条件再恢复轮询
                    val isLoggedIn = runCatching { (ServiceRegistry.getService(1005742908) as LoginPlugin).isLoggedIn() }.getOrDefault(false)
                    if (isLoggedIn) {
                        startPolling()
                    }
                }
            }
        }
    }

    private inner class LoginStatusListener : ILoginStatusChangeListener {
        override fun onLoginInfoChange(info: AccountInfo?) {
            LoginNotifier.notifyLogin(this,info)
            // fetchData does not set polling, so if no cycle is running, this fetch is not
            // followed by scheduled ones.
            fetchData()
        }

        override fun onLogout() {
            LoginNotifier.notifyLogout(this)
            // Polling resumes only through a later addCallback, or a screen-on or unlock broadcast
            // while logged in.
            notifyStopped(PollingStopReason.loggedOut())
        }
    }

    companion object {
        @Volatile
        private var instance: DataPollingManager? = null

        // 单例获取，兼容 Java 调用
        @JvmStatic
        val sharedInstance: DataPollingManager
            get() = instance
                ?: synchronized(this) {
                    // With instance marked @Volatile, this second check under the lock stops two
                    // threads that both read null from each building an instance.
                    instance
                        ?: DataPollingManager().also { instance = it }
                }
    }
}
