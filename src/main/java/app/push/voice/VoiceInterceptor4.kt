package app.push.voice

import androidx.core.app.NotificationCompat
import com.kwai.android.common.intercept.Interceptor
import com.kwai.android.register.core.notification.NotificationChain

/** Message pushes are filed under the message category, so do-not-disturb rules apply to them. */
class VoiceInterceptor4 : Interceptor<NotificationChain> {
    override fun intercept(chain: NotificationChain) {
        chain.notificationBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
        chain.proceed()
    }
}
