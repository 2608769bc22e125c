package app.push.voice

import com.kwai.android.common.intercept.Interceptor
import com.kwai.android.dispatcher.KwaiPush
import com.kwai.android.register.core.notification.NotificationChain

/** Sets the notification's small icon from the push configuration, when one is configured. */
class VoiceInterceptor2 : Interceptor<NotificationChain> {
    override fun intercept(chain: NotificationChain) {
        val icon = KwaiPush.getConfig()?.notificationSmallIcon?.icon ?: 0
        if (icon != 0) {
            chain.notificationBuilder.setSmallIcon(icon)
        }
        chain.proceed()
    }
}
