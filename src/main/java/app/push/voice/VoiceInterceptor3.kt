package app.push.voice

import androidx.core.app.NotificationCompat
import com.kwai.android.common.intercept.Interceptor
import com.kwai.android.register.core.notification.NotificationChain

/** Message pushes are shown with high priority and go away when tapped. */
class VoiceInterceptor3 : Interceptor<NotificationChain> {
    override fun intercept(chain: NotificationChain) {
        chain.notificationBuilder
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
        chain.proceed()
    }
}
