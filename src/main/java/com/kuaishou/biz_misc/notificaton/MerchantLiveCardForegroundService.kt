/*
 * Runs a foreground service that shows live-card notifications from JSON payloads sent by bound
 * clients, and stops itself once none remain. A client binds, gets the instance through
 * LocalBinder and calls onNotifyData. The payload is parsed, given an int id by serviceState,
 * stored there and passed to the notification manager, or routed to cancelNotification when it
 * asks to be hidden. serviceState is the shared record of live cards: cancelNotification removes
 * entries and calls finishService once it is empty, and the configuration receiver refreshes every
 * stored id. onCreate must build the managers before registering receivers.
 */
package com.kuaishou.biz_misc.notificaton

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.IBinder

import com.google.common.reflect.TypeToken
import com.kuaishou.biz_misc.notificaton.model.NotificationPayload
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import json.GsonProvider
import app.log3.ShopCodebaseLog
import app.util.StatLogger2
import app.live.NotificationRegistry
import tracker.NotificationTracker

class MerchantLiveCardForegroundService : Service() {
    companion object {
        const val TAG = "MerchantLiveCardForegroundService"
        const val ACTION_UPDATE_LIVE_CARD_THEME = "com.kuaishou.biz_misc.UPDATE_LIVE_CARD_THEME"

        fun createIntent(context: Context): Intent {
            // Each method first offers its arguments to PatchProxy; any result other than the
            // PatchProxyResult class is returned in place of the body below.
            val proxyResult = PatchProxy.applyOneRefs(context, this, Companion::class.java, "1")
            if (proxyResult != PatchProxyResult::class.java) return proxyResult as Intent
            return Intent(context, MerchantLiveCardForegroundService::class.java)
        }


        /**
         * Checks by class name whether serviceClz is among the services ActivityManager reports as
         * running; a failing query is logged and reported as false.
         */
        fun isServiceRunning(context: Context, serviceClz: Class<*>): Boolean {
            val proxyResult =
                PatchProxy.applyTwoRefs(context, serviceClz, this, Companion::class.java, "2")
            if (proxyResult != PatchProxyResult::class.java) return proxyResult as Boolean
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            try {
                // Int.MAX_VALUE asks for every running service the system will return, so a small
                // limit cannot hide a match.
                for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                    if (serviceClz.name == service.service.className) {
                        return true
                    }
                }
            } catch (e: Exception) {
                ShopCodebaseLog.infoWithThrowable(
                    TAG,
                    "is ServiceRunning catch exception:",
                    e
                )
            }
            return false
        }
    }

    inner class LocalBinder : Binder() {
        /**
         * Hands the outer service instance to a bound client, which then calls onNotifyData,
         * cancelNotification or finishService on it directly.
         */
        fun getService(): MerchantLiveCardForegroundService = this@MerchantLiveCardForegroundService
    }

    private val binder = LocalBinder()

    /**
     * Holds each shown payload by its int notification id; its contents decide when the service
     * stops and which cards get theme refreshes.
     */
    private val serviceState = NotificationRegistry()

    private var notificationManager: MerchantLiveCardNotificationManager? = null
    private var notificationHelper: CountdownManager? = null
    private var broadcastManager: BroadcastManager? = null

    private var themeReceiver: BroadcastReceiver? = null

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        if (PatchProxy.applyVoid(null, this, MerchantLiveCardForegroundService::class.java, "1")) {
            return
        }
        super.onCreate()
        // Managers must exist before the next lines run; otherwise the safe call on
        // broadcastManager would silently skip registering receivers.
        initManagers()
        createNotificationChannel2()
        broadcastManager?.registerReceivers()
        registerCustomThemeReceiver()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (PatchProxy.isSupport(MerchantLiveCardForegroundService::class.java)) {
            val proxyResult =
                PatchProxy.applyThreeRefs(intent, flags, startId, this, MerchantLiveCardForegroundService::class.java, "3")
            if (proxyResult != PatchProxyResult::class.java) return proxyResult as Int
        }
        super.onStartCommand(intent, flags, startId)
        // START_NOT_STICKY means the system does not recreate the service after killing it; cards
        // return only when a client sends data again.
        return START_NOT_STICKY
    }

    private fun initManagers() {
        if (PatchProxy.applyVoid(null, this, MerchantLiveCardForegroundService::class.java, "2")) {
            return
        }
        // One notification manager instance is shared by the countdown helper and the field, so
        // countdown work and direct shows act on the same object.
        val manager = MerchantLiveCardNotificationManager(serviceState)
        notificationHelper = CountdownManager(
            manager,
            this
        )
        notificationManager = manager
        broadcastManager = BroadcastManager(this)
    }

    private fun createNotificationChannel2() {
        if (PatchProxy.applyVoid(null, this, MerchantLiveCardForegroundService::class.java, "4")) {
            return
        }
        // Notification channels exist only from API 26; on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "foreground_service_high",
                "merchant_live_card",
                NotificationManager.IMPORTANCE_HIGH
            )

            channel.let {
                it.setShowBadge(false) // 禁止通知角标
                it.enableLights(false) // 不显示灯光
                it.enableVibration(true) // 启用振动
                // The pattern is wait then vibrate, in milliseconds: no delay, then one 300 ms
                // buzz.
                it.vibrationPattern = longArrayOf(0, 300) // 设置振动
                it.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }

            val notificationManager = getSystemService(NotificationManager::class.java)
            // Android keeps one channel per id, so a repeated call with the same id does not add a
            // second channel.
            notificationManager?.createNotificationChannel(channel)
        }
    }


    /**
     * Parses notifyData as a NotificationPayload, then either cancels its card or stores and shows
     * it; any parse or show exception is caught and logged with the raw JSON instead of reaching
     * the caller.
     */
    fun onNotifyData(notifyData: String) {
        if (PatchProxy.applyVoidOneRefs(notifyData, this, MerchantLiveCardForegroundService::class.java, "7")) {
            return
        }
        try {
            val notificationPayload = GsonProvider.KWAI_GSON.fromJson(
                notifyData,
                NotificationPayload::class.java
            )
            // Gson returns null for empty input, in which case nothing happens.
            notificationPayload?.let { payload ->
                val notificationId = serviceState.getOrAssignId(payload.notificationId)

                // 如果需要取消通知，提前返回
                if (payload.shouldHideNotification()) {
                    cancelNotification(notificationId)
                    // Because let is inline, this return leaves onNotifyData itself, so a hidden
                    // payload is neither stored, shown nor logged.
                    return
                }
                // 一次性保存到状态管理器
                serviceState.put(notificationId, payload)

                // 其他初始化操作
                notificationManager?.showNotification(applicationContext, payload, notificationId)
                // The show event is logged only after the payload is stored and handed to the
                // notification manager.
                logShowEvent(nf = payload)
            }
        } catch (e: Exception) {
            ShopCodebaseLog.infoWithThrowable(
                TAG, "创建通知异常，notifyData: $notifyData", e
            )
        }

    }

    /**
     * Releases everything tied to one id in order: tracker, countdown, notification cache, stored
     * payload; when the last payload goes, the whole service stops.
     */
    fun cancelNotification(id: Int) {
        if (PatchProxy.isSupport(MerchantLiveCardForegroundService::class.java) && PatchProxy.applyVoidOneRefs(id, this, MerchantLiveCardForegroundService::class.java, "8")) {
            return
        }
        // Id 1000004 skips the per-card cleanup and ends the service at once; finishService
        // cancels that same id in NotificationTracker.
        if (id == 1000004) {
            finishService()
            return
        }
        // 取消通知时清理对应资源
        NotificationTracker.cancel(id)
        notificationHelper?.stopCountdown(id)
        notificationManager?.removeNotificationCache(id)
        serviceState.remove(id)
        // Example: with ids 1 and 2 stored, cancelling 1 keeps the service running; cancelling 2
        // then empties serviceState and calls finishService.
        if (serviceState.isEmpty()) {
            finishService()
        }
    }

    /**
     * Stops all countdowns, drops foreground state, unregisters the broadcast receivers and stops
     * the service; errors are logged, not thrown, so onDestroy and onTaskRemoved do not fail
     * through it.
     */
    fun finishService() {
        if (PatchProxy.applyVoid(null, this, MerchantLiveCardForegroundService::class.java, "9")) {
            return
        }
        try {
            ShopCodebaseLog.info(TAG, "finish service")
            // 停止所有通知和倒计时
            NotificationTracker.cancel(1000004)
            notificationHelper?.stopAll()

            // Passing true also removes the foreground notification.
            stopForeground(true)
            broadcastManager?.unregisterReceivers()
            stopSelf()
        } catch (e: Exception) {
            ShopCodebaseLog.infoWithThrowable(TAG, "Error finish service", e)
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        if (PatchProxy.applyVoidOneRefs(rootIntent, this, MerchantLiveCardForegroundService::class.java, "10")) {
            return
        }
        super.onTaskRemoved(rootIntent)
        // Removing the app's task ends the service instead of leaving its cards running.
        finishService()
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, MerchantLiveCardForegroundService::class.java, "11")) {
            return
        }
        super.onDestroy()
        // Cleanup runs here too, so it happens even when the service is destroyed without a cancel
        // call.
        finishService()
        // The configuration receiver is released only here, not in finishService.
        themeReceiver?.let {
            unregisterReceiver(it)
            themeReceiver = null
        }
    }

    private fun updateAllNotifications() {
        if (PatchProxy.applyVoid(null, this, MerchantLiveCardForegroundService::class.java, "6")) {
            return
        }
        // Refreshes each stored id; cancelled ids are already gone from serviceState and are
        // skipped.
        serviceState.payloads.keys.forEach { notificationId ->
            notificationManager?.refreshNotificationTheme(notificationId)
        }
    }

    private fun registerCustomThemeReceiver() {
        if (PatchProxy.applyVoid(null, this, MerchantLiveCardForegroundService::class.java, "5")) {
            return
        }
        // The null check keeps the receiver from being registered twice.
        if (themeReceiver == null) {
            themeReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (PatchProxy.applyVoidTwoRefs(context, intent, this, this.javaClass, "1")) return
                    // ACTION_CONFIGURATION_CHANGED fires on any configuration change, such as a
                    // dark mode switch, so each one refreshes all cards.
                    if (intent?.action == Intent.ACTION_CONFIGURATION_CHANGED) {
                        ShopCodebaseLog.info(TAG, "Received theme update broadcast.")
                        updateAllNotifications()
                    }
                }
            }
            val filter = IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED)
            registerReceiver(themeReceiver, filter)
        }
    }


    /**
     * Builds event parameters from the logParams JSON, adds three fields from the payload and
     * sends the show event.
     */
    private fun logShowEvent(nf: NotificationPayload) {
        if (PatchProxy.applyVoidOneRefs(nf, this, MerchantLiveCardForegroundService::class.java, "12")) {
            return
        }
        // Starts empty so a missing, empty or unparsable logParams still yields an event carrying
        // the three fixed fields.
        var map: MutableMap<String?, Any?> = LinkedHashMap()
        nf.logParams?.takeIf { it.isNotEmpty() }?.let {
            try {
                map = GsonProvider.KWAI_GSON.fromJson<MutableMap<String?, Any?>>(it,
                    object : TypeToken<Map<String?, Any?>>() {
                    }.type
                )
            } catch (e: Exception) {
                ShopCodebaseLog.infoWithThrowable(
                    TAG,
                    "parse logParams cause err: ${nf.logParams}",
                    e
                )
            }
        }

        // These keys overwrite same-named keys from logParams; e.g. logParams
        // {"seller_id":"x","a":1} yields a as 1.0, since Gson reads untyped numbers as Double, and
        // seller_id replaced by nf.sellerId.
        map["buttonType"] = nf.buttonType
        map["seller_id"] = nf.sellerId
        map["accountType"] = nf.accountType

        StatLogger2.logEventWithParams("APP_GENERAL", "LINGDONGDAO_SHOW", map)
    }
}
