package com.kwai.android.register

import com.kwai.android.common.bean.Channel
import com.kwai.android.common.ext.toUndercover
import com.kwai.android.common.utils.PushLogcat
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the latest push token of each vendor channel. A token equal to the one already kept is
 * skipped unless ignoreRestrict is set. This build has no push server, so a new token is recorded
 * and logged, not sent anywhere.
 */
object TokenManager {
    private const val TAG = "KwaiPushSDK"
    private val tokens = ConcurrentHashMap<Channel, String>()

    @JvmStatic
    fun uploadToken(channel: Channel, token: String?, ignoreRestrict: Boolean) {
        if (token.isNullOrEmpty()) {
            PushLogcat.i(TAG, "uploadToken skipped, empty token, channel:$channel")
            return
        }
        val previous = tokens.put(channel, token)
        if (previous == token && !ignoreRestrict) {
            PushLogcat.i(TAG, "uploadToken skipped, token unchanged, channel:$channel")
            return
        }
        PushLogcat.i(TAG, "token recorded (no push server), channel:$channel token:${token.toUndercover()}")
    }

    @JvmStatic
    fun getToken(channel: Channel): String? = tokens[channel]
}
