/*
 * Registers two receivers on a foreground service, each requiring a permission from the sender.
 * One cancels the notification whose id arrives in the intent extra, and the other finishes the
 * service. Every registered receiver is kept in a list so unregisterReceivers can unregister each
 * one and empty the list. Calling registerReceivers twice without unregistering registers and
 * stores duplicate receivers.
 */
package com.kuaishou.biz_misc.notificaton

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.log3.ShopCodebaseLog

class BroadcastManager(private val service: MerchantLiveCardForegroundService) {
    /**
     * Holds receivers in registration order, and is emptied only by unregisterReceivers.
     */
    private val receivers = ArrayList<BroadcastReceiver>()
    private var tag = "BroadcastManager"

    fun registerReceivers() {
        ShopCodebaseLog.info(tag, "register receivers")
        registerNotificationDeletedReceiver()
        registerStopServiceReceiver()
    }

    fun unregisterReceivers() {
        // Each unregister call has its own try, so a failure, such as a receiver that is no longer
        // registered, is logged and the rest are still unregistered.
        receivers.forEach { receiver ->
            try {
                service.unregisterReceiver(receiver)
            } catch (e: Exception) {
                ShopCodebaseLog.infoWithThrowable(tag, "Error unregistering receiver", e)
            }
        }
        receivers.clear()
    }

    private fun registerNotificationDeletedReceiver() {
        val notificationDeletedReceiver = createNotificationDeletedReceiver()
        // Only senders holding the permission can deliver. A null scheduler runs onReceive on the
        // main thread.
        service.registerReceiver(notificationDeletedReceiver, IntentFilter("com.kuaishou.biz_misc.notificaton.ACTION_NOTIFICATION_DELETE"), LIVE_CARD_BROADCAST_PERMISSION, null)
        receivers.add(notificationDeletedReceiver)
    }

    private fun registerStopServiceReceiver() {
        val stopServiceReceiver = createStopServiceReceiver()
        service.registerReceiver(stopServiceReceiver, IntentFilter("com.kuaishou.biz_misc.notificaton.ACTION_STOP_SERVICE"), LIVE_CARD_BROADCAST_PERMISSION, null)
        receivers.add(stopServiceReceiver)
    }

    private fun createNotificationDeletedReceiver(): NotificationDeletedReceiver {
        return NotificationDeletedReceiver()
    }

    private fun createStopServiceReceiver(): StopServiceReceiver {
        return StopServiceReceiver()
    }

    /**
     * An inner class, so it can read the manager's tag and service.
     */
    inner class NotificationDeletedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            ShopCodebaseLog.info(tag, "Received notification deleted broadcast")
            intent ?: return
            // The action is checked again even though the filter accepts only this action.
            if (intent.action == "com.kuaishou.biz_misc.notificaton.ACTION_NOTIFICATION_DELETE") {
                // A missing extra yields -1, which means nothing is cancelled. For example,
                // notification_id=5 calls cancelNotification(5).
                val notificationId = intent.getIntExtra("notification_id", -1)
                if (notificationId != -1) {
                    ShopCodebaseLog.info(tag, "Notification delete: id=$notificationId")
                    service.cancelNotification(notificationId)
                }
            }
        }
    }

    inner class StopServiceReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            ShopCodebaseLog.info(tag, "received stop service broadcast")
            intent ?: return
            if ("com.kuaishou.biz_misc.notificaton.ACTION_STOP_SERVICE" == intent.action) {
                // Stopping is left to the service's finishService. The receivers stay registered
                // until unregisterReceivers is called.
                service.finishService()
            }
        }
    }

    companion object {
        /**
         * Senders must hold this permission for either receiver to get their broadcasts.
         */
        const val LIVE_CARD_BROADCAST_PERMISSION = "com.kuaishou.merchantshop.permission.LIVE_CARD_BROADCAST"
    }
}
