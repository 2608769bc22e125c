/*
 * Receives HMS data messages and token callbacks for the HUAWEI channel. onMessageReceived
 * switches to the UI thread, rejects a null message or empty data, and converts the data map to
 * JSON only to classify it. Push-type and old-protocol data go to Processor.showNotification, and
 * command data goes to Processor.commandProcess. Anything unrecognized or failing is reported
 * instead. onNewToken uploads the new token through TokenManager, and onTokenError logs and
 * reports the error.
 */
package com.velbeno.gifshow.push.huawei

import androidx.annotation.Keep
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.kwai.android.common.bean.Channel
import com.kwai.android.common.ext.isCommandDataType
import com.kwai.android.common.ext.isOldDataProtocol
import com.kwai.android.common.ext.isPushDataType
import com.kwai.android.common.ext.runOnUiThread
import com.kwai.android.common.ext.toJson
import com.kwai.android.common.ext.toUndercover
import com.kwai.android.common.utils.PushLogcat
import com.kwai.android.common.utils.requirePushInit
import com.kwai.android.pushlog.PushLogger
import com.kwai.android.register.Processor
import com.kwai.android.register.TokenManager
import com.kwai.robust.PatchProxy

/**
 * 和华为推送相关的服务，包含接收华为推送消息和推送token
 */
@Keep
class HuaweiPushMessageService : HmsMessageService() {

    companion object {
        /**
         * Public and volatile, so a value set from another thread is visible when onNewToken reads
         * it. It applies to one token upload, then onNewToken clears it.
         */
        @Volatile
        var ignoreRestrict: Boolean = false
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        if (PatchProxy.applyVoidOneRefs(
                message, this, HuaweiPushMessageService::class.java, "3")
        ) {
            return
        }
        requirePushInit {
            runOnUiThread {
                // This check runs after the hop to the UI thread, so a null message still
                // schedules the block before being dropped.
                if (message == null) {
                    PushLogcat.e("KwaiPushSDK", "message passthrough remoteMessage is null!")
                    return@runOnUiThread
                }
                if (message.data.isNullOrEmpty()) {
                    PushLogcat.i("KwaiPushSDK", "message passthrough received message data is empty!")
                    // There is no payload to attach, so null is reported along with a
                    // NullPointerException built only to describe the empty data.
                    PushLogger.actionEvent.reportPushError(null,
                        NullPointerException("message passthrough received message data is empty!"),
                        Channel.HUAWEI
                    )
                    PushLogcat.e("KwaiPushSDK",
                        "message passthrough received remoteMessage.data is null!")
                    return@runOnUiThread
                }

                // Dispatch by the protocol type found in the message data
                try {
                    // The JSON form is used only for the type checks below; Processor receives the
                    // original map. The checks run in order: push type, then command, then old
                    // protocol. Data matching more than one goes to the first match.
                    val json = message.data.toJson()
                    when {
                        json.isPushDataType() -> Processor.showNotification(message.data,
                            Channel.HUAWEI)
                        json.isCommandDataType() -> Processor.commandProcess(message.data,
                            Channel.HUAWEI)
                        json.isOldDataProtocol() -> Processor.showNotification(message.data,
                            Channel.HUAWEI)
                        else -> IllegalStateException("deserialize protocol not recognized!").apply {
                            PushLogger.actionEvent.reportPushError(message.data, this, Channel.HUAWEI)
                            PushLogcat.e("KwaiPushSDK",
                                "deserialize protocol not recognized! channel:${Channel.HUAWEI} json: ${message.data}",
                                this)
                        }
                    }
                } catch (e: Exception) {
                    // This catches failures from toJson, the type checks, or either Processor
                    // call, and reports them with the raw data map.
                    PushLogger.actionEvent.reportPushError(message.data, e, Channel.HUAWEI)
                    PushLogcat.e("KwaiPushSDK",
                        "deserialize protocol error! channel:${Channel.HUAWEI} json: ${message.data}",
                        e)
                }
            }
        }
    }

    override fun onNewToken(token: String?) {
        if (PatchProxy.applyVoidOneRefs(token, this, HuaweiPushMessageService::class.java, "1")) {
            return
        }
        requirePushInit {
            // Only the masked form from toUndercover is logged; the unmasked token is what gets
            // uploaded.
            PushLogcat.i("KwaiPushSDK", "HuaweiPushMessageService onNewToken call token:" + token.toUndercover())
            TokenManager.uploadToken(Channel.HUAWEI, token, ignoreRestrict)
            // The flag is cleared right after the upload call, so a true value set earlier affects
            // only this token.
            ignoreRestrict = false
        }
    }

    override fun onTokenError(e: Exception) {
        if (PatchProxy.applyVoidOneRefs(e, this, HuaweiPushMessageService::class.java, "2")) {
            return
        }
        requirePushInit {
            PushLogcat.e("KwaiPushSDK", "HuaweiPushMessageService on token error", e)
            // The error is reported under tag_error_token, with the channel name as an extra
            // field.
            PushLogger.internalEvent.reportErrorEvent("tag_error_token",
                "HuaweiPushMessageService on token error",
                e, "channel" to Channel.HUAWEI.name)
        }
    }
}
