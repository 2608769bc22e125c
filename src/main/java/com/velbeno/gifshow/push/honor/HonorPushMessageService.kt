/*
 * Receives Honor push callbacks: new tokens go to TokenManager, and data messages are parsed and
 * sent either to notification display or to command processing. Both callbacks run inside
 * requirePushInit, and message handling is also moved onto the UI thread. ignoreRestrict is shared
 * state that the next token upload uses and then clears. Empty, unrecognized or unparsable
 * payloads are reported through PushLogger with the Honor channel instead of being thrown.
 */
package com.velbeno.gifshow.push.honor

import androidx.annotation.Keep
import com.hihonor.push.sdk.HonorMessageService
import com.hihonor.push.sdk.HonorPushDataMsg
import com.kwai.android.common.bean.Channel
import com.kwai.android.common.ext.runOnUiThread
import com.kwai.android.common.ext.toJson
import com.kwai.android.common.ext.isPushDataType
import com.kwai.android.common.ext.isCommandDataType
import com.kwai.android.common.ext.isOldDataProtocol
import com.kwai.android.common.ext.toUndercover
import com.kwai.android.common.utils.PushLogcat
import com.kwai.android.common.utils.requirePushInit
import com.kwai.android.pushlog.PushLogger
import com.kwai.android.register.Processor
import com.kwai.android.register.TokenManager
import com.kwai.robust.PatchProxy

@Keep
class HonorPushMessageService : HonorMessageService() {

    companion object {
        @Volatile
        var ignoreRestrict = false
    }

    override fun onNewToken(token: String?) {
        if (PatchProxy.applyVoidOneRefs(token, this, HonorPushMessageService::class.java, "1")) {
            return
        }
        requirePushInit {
            // The token is logged only after passing through toUndercover, not as received.
            PushLogcat.i("KwaiPushSDK", "HonorPushMessageService onNewToken call token:" + toUndercover(token))
            TokenManager.uploadToken(Channel.HONOR, token, ignoreRestrict)
            // The reset runs only once uploadToken has returned without throwing.
            ignoreRestrict = false
        }
    }

    override fun onMessageReceived(message: HonorPushDataMsg?) {
        if (PatchProxy.applyVoidOneRefs(message, this, HonorPushMessageService::class.java, "2")) {
            return
        }
        requirePushInit {
            runOnUiThread {
                if (message == null) {
                    PushLogcat.e(
                        "KwaiPushSDK",
                        "message passthrough remoteMessage is null!"
                    )
                    return@runOnUiThread
                }
                when {
                    // Null or empty data is logged and reported with a null payload, then the
                    // message is dropped before any parsing.
                    message.data.isNullOrEmpty() -> {
                        PushLogcat.i(
                            "KwaiPushSDK",
                            "message passthrough received message data is empty!"
                        )
                        PushLogger.actionEvent.reportError(
                            null,
                            NullPointerException("message passthrough received message data is empty!"),
                            Channel.HONOR
                        )
                        PushLogcat.e(
                            "KwaiPushSDK",
                            "message passthrough received remoteMessage.data is null!"
                        )
                        return@runOnUiThread
                    }
                }

                try {
                    val jsonElement = message.data.toJson()
                    // Branch order matters: a payload matching the push data type is shown before
                    // the command check is tried, and the old protocol falls back to the same
                    // notification path; anything else is reported as unrecognized.
                    when {
                        jsonElement.isPushDataType -> {
                            Processor.showNotification(message.data, Channel.HONOR)
                        }
                        jsonElement.isCommandDataType -> {
                            Processor.commandProcess(message.data, Channel.HONOR)
                        }
                        jsonElement.isOldDataProtocol -> {
                            Processor.showNotification(message.data, Channel.HONOR)
                        }
                        else -> {
                            val err = IllegalStateException("deserialize protocol not recognized!")
                            PushLogger.actionEvent.reportError(message.data, err, Channel.HONOR)
                            PushLogcat.e(
                                "KwaiPushSDK",
                                "deserialize protocol not recognized! channel:${Channel.HONOR} json: ${message.data}",
                                err
                            )
                        }
                    }
                } catch (e: Exception) {
                    // This catches failures from toJson or the Processor calls and reports the raw
                    // data string, so the bad payload can be traced.
                    PushLogger.actionEvent.reportError(message.data, e, Channel.HONOR)
                    PushLogcat.e(
                        "KwaiPushSDK",
                        "deserialize protocol error! channel:${Channel.HONOR} json: ${message.data}",
                        e
                    )
                }
            }
        }
    }
}
