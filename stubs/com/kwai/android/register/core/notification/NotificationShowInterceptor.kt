// Push SDK (outside code): the last step of the notification chain, which posts the notification.
package com.kwai.android.register.core.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.kwai.android.common.bean.Channel
import com.kwai.android.common.ext.toJson
import com.kwai.android.common.intercept.Interceptor
import com.kwai.android.common.utils.PushLogcat

/**
 * Gives the notification the push's title and text and, as its tap, the vendor channel's click
 * activity with the push as "push_content" (the click chain runs from there), then posts it on
 * the channel the push names, creating that channel when the app has not.
 */
class NotificationShowInterceptor : Interceptor<NotificationChain> {

    override fun intercept(chain: NotificationChain) {
        val context = chain.context
        val push = chain.pushData
        val channelId = chain.notificationBuilder.build().channelId
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT))
        }
        chain.notificationBuilder.setContentTitle(push.title).setContentText(push.body)
        if (chain.notificationBuilder.build().smallIcon == null) {
            chain.notificationBuilder.setSmallIcon(context.applicationInfo.icon)
        }
        val id = (push.showId ?: push.pushId ?: push.toJson()).hashCode()
        CLICK_ACTIVITIES[chain.channel]?.let {
            val tap = Intent().setClassName(context, it).putExtra("push_content", push.toJson())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            chain.notificationBuilder.setContentIntent(
                PendingIntent.getActivity(context, id, tap, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
        try {
            NotificationManagerCompat.from(context).notify(id, chain.notificationBuilder.build())
        } catch (e: SecurityException) {
            PushLogcat.e("KwaiPushSDK", "no permission to post the notification of ${push.pushId}", e)
        }
        chain.proceed()
    }

    companion object {
        /** The click trampolines of the vendor channels that have one in the app. */
        private val CLICK_ACTIVITIES = mapOf(
            Channel.HUAWEI to "com.velbeno.gifshow.push.huawei.HuaweiPushActivity",
            Channel.HONOR to "com.velbeno.gifshow.push.honor.HonorPushActivity"
        )
    }
}
