package app.push.voice

import com.kwai.android.common.intercept.Interceptor
import com.kwai.android.register.core.notification.NotificationChain
import java.util.Collections

/**
 * Drops a push whose id was already shown in this process, so a push delivered by two channels
 * shows once. Pushes without an id always pass.
 */
class VoiceInterceptor1 : Interceptor<NotificationChain> {
    override fun intercept(chain: NotificationChain) {
        val id = chain.pushData.pushId
        if (!id.isNullOrEmpty() && !SHOWN.add(id)) {
            return
        }
        chain.proceed()
    }

    companion object {
        private const val MAX_IDS = 200

        private val SHOWN: MutableSet<String> = Collections.synchronizedSet(
            object : LinkedHashSet<String>() {
                override fun add(element: String): Boolean {
                    val added = super.add(element)
                    if (size > MAX_IDS) {
                        remove(iterator().next())
                    }
                    return added
                }
            })
    }
}
