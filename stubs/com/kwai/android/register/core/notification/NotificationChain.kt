// Push SDK (outside code): the chain a notification push runs through before it is shown.
package com.kwai.android.register.core.notification

import android.content.Context
import androidx.core.app.NotificationCompat
import com.kwai.android.common.bean.Channel
import com.kwai.android.common.bean.PushData
import com.kwai.android.common.intercept.Chain
import com.kwai.android.common.intercept.Interceptor
import com.kwai.android.common.utils.PushConstant
import java.util.LinkedList

/**
 * Interceptors adjust [notificationBuilder] (sound, style ...) and hand on; one that returns
 * without proceeding drops the notification. The builder starts on the channel the push names.
 */
class NotificationChain(
    val context: Context,
    val pushData: PushData,
    val channel: Channel,
    val notificationBuilder: NotificationCompat.Builder =
        NotificationCompat.Builder(context, pushData.channelId ?: PushConstant.DEFAULT_NOTIFY_CHANNEL_ID_1),
    interceptorList: LinkedList<Interceptor<NotificationChain>>
) : Chain(interceptorList) {
}
