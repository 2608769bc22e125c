package app.push.voice

import com.kwai.android.common.intercept.Interceptor
import com.kwai.android.register.core.notification.NotificationChain

/** Shows the notification time on every push notification. */
class VoiceInterceptor5 : Interceptor<NotificationChain> {
    override fun intercept(chain: NotificationChain) {
        chain.notificationBuilder.setShowWhen(true).setWhen(System.currentTimeMillis())
        chain.proceed()
    }
}
