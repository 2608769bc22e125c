/*
 * Runs per-notification countdowns on one shared Timer that ticks every second. Countdowns are
 * keyed by notification id in a concurrent map. They are added through the notification manager's
 * update listener (registered in init) or by direct calls, and the first add creates the timer.
 * Each tick pushes the remaining seconds to the notification manager and cancels expired or
 * dismissed notifications through the service. The timer is torn down whenever the map becomes
 * empty.
 */
package com.kuaishou.biz_misc.notificaton

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.log3.ShopCodebaseLog
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap

internal class CountdownManager(
    private val notificationManager: MerchantLiveCardNotificationManager,
    private val service: MerchantLiveCardForegroundService
) {
    private val logTag = "CountdownManager"
    /**
     * Null whenever no countdown is running, so startMasterTimer knows it must create a new timer.
     */
    private var masterTimer: Timer? = null
    private var masterTask: TimerTask? = null

    private data class CountdownInfo(
        val notificationId: Int,
        val startTimeMillis: Long,
        val totalDurationMillis: Long,
        var isActive: Boolean = true
    ) {
        fun getRemainingSeconds(): Long {
            val currentTimeMillis = System.currentTimeMillis()
            val remainingMillis = totalDurationMillis - currentTimeMillis
            // Integer division truncates, so 1999 ms left gives 1. Negative values are clamped to
            // 0, which checkCountdowns treats as expired.
            return (remainingMillis / 1000).coerceAtLeast(0L)
        }
    }

    /**
     * Concurrent map because ticks iterate and remove on the Timer thread while callers add and
     * remove from other threads.
     */
    private val countdowns = ConcurrentHashMap<Int, CountdownInfo>()

    init {
        notificationManager.setUpdateNotificationListener(object : MerchantLiveCardNotificationManager.UpdateNotificationListener {
            override fun onUpdateNotification(notificationId: Int, durationSeconds: Long) {
                startCountdown(notificationId, durationSeconds)
            }
        })
    }

    /**
     * Shares this lock with the empty-check in checkCountdowns, so a tick cannot stop the timer
     * between adding an entry and starting the timer.
     */
    @Synchronized
    fun startCountdown(notificationId: Int, durationSeconds: Long) {
        addCountdown(notificationId, durationSeconds)
        startMasterTimer()
    }

    fun stopCountdown(notificationId: Int) {
        ShopCodebaseLog.info(logTag, "stop countdown by id: $notificationId")
        countdowns.remove(notificationId)
        if (countdowns.isEmpty()) {
            stopMasterTimer()
        }
    }

    fun stopAll() {
        ShopCodebaseLog.info(logTag, "stop all countdowns")
        countdowns.clear()
        stopMasterTimer()
    }

    //检测该 id 的通知是否仍在通知栏中显示
    private fun isNotificationActive(notificationId: Int): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val activeNotifications = notificationManager.activeNotifications
            for (statusBarNotification in activeNotifications) {
                if (statusBarNotification.id == notificationId) {
                    return true
                }
            }
            return false
        }
        return true
    }

    private fun addCountdown(notificationId: Int, durationSeconds: Long) {
        val countdown = CountdownInfo(
            notificationId = notificationId,
            startTimeMillis = System.currentTimeMillis(),
            totalDurationMillis = durationSeconds
        )
        // A repeated id replaces the existing entry, which restarts its countdown.
        countdowns[notificationId] = countdown
    }

    private fun startMasterTimer() {
        // Only one timer ever runs; later starts just add entries to the map.
        if (masterTimer == null) {
            masterTimer = Timer("CountdownMasterTimer")
            val task = object : TimerTask() {
                override fun run() {
                    checkCountdowns()
                }
            }
            masterTask = task
            // The first run is immediate, then one every 1000 ms on the timer's own thread.
            masterTimer?.schedule(task, 0L, 1000L)
        }
    }

    private fun checkCountdowns() {
        // This iterator is weakly consistent, so removing entries during the loop does not throw.
        val iterator = countdowns.values.iterator()
        while (iterator.hasNext()) {
            val countdown = iterator.next()
            if (!isNotificationActive(countdown.notificationId)) {
                service.cancelNotification(countdown.notificationId)
                // Ends this tick early. The entry stays in the map and is checked again on the
                // next tick.
                break
            }
            if (!countdown.isActive) continue

            val remaining = countdown.getRemainingSeconds()
            // Example: with 5 seconds left the notification shows 5; once the value reaches 0 the
            // entry is dropped and its notification cancelled.
            if (remaining > 0) {
                notificationManager.updateCountdown(remaining, countdown.notificationId)
            } else {
                countdown.isActive = false
                countdowns.remove(countdown.notificationId)
                service.cancelNotification(countdown.notificationId)
            }
        }

        // If the map is empty after the pass, the timer is stopped so it does not keep waking.
        synchronized(this) {
            if (countdowns.isEmpty()) {
                stopMasterTimer()
            }
        }
    }

    private fun stopMasterTimer() {
        ShopCodebaseLog.info(logTag, "stop master timer")
        // Cancels the task and the timer, then clears both fields so a later start builds a fresh
        // timer.
        masterTask?.cancel()
        masterTask = null
        masterTimer?.cancel()
        masterTimer = null
    }
}
