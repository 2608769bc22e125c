/*
 * Connects the app to the Honor push SDK and requests its push token. register initialises the
 * client and switches on the notification center when the device supports Honor push. refreshToken
 * first reads the app id from manifest meta-data and stops if it is 0. Otherwise it sets the
 * ignoreRestrict flag it shares with HonorPushMessageService and asks the SDK for a token. A
 * non-blank token is passed to TokenManager, and failures are logged to logcat and to
 * PushLogger.internalEvent.
 */
package com.kwai.android.register

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import com.hihonor.push.sdk.HonorPushCallback
import com.hihonor.push.sdk.HonorPushClient
import com.kwai.android.api.launch
import com.kwai.android.common.bean.Channel
import com.kwai.android.common.utils.PushLogcat
import com.kwai.android.pushlog.PushLogger
import com.velbeno.gifshow.push.honor.HonorPushMessageService
import kotlinx.coroutines.Dispatchers

@Keep
class HonorRegister(context: Context) : Register(context) {

    override fun sdkVersion(): String {
        return "3.19.1"
    }

    @Throws(Exception::class)
    override fun register(): Boolean {
        var success = false
        try {
            HonorPushClient.getInstance().init(context, true)
            if (HonorPushClient.getInstance().checkSupportHonorPush(context)) {
                HonorPushClient.getInstance().turnOnNotificationCenter(null)
                success = true
            }
        } catch (throwable: Throwable) {
            PushLogcat.e("KwaiPushSDK", "honor register error", throwable)
        }
        return success
    }

    override fun refreshToken(ignoreRestrict: Boolean) {
        // A zero app id skips the token request and is logged to both logcat and the internal
        // event logger. getAppId also returns 0 for a missing key or any lookup failure.
        if (getAppId(context) == 0L) {
            PushLogcat.i(
                "KwaiPushSDK",
                Channel.HONOR.toString() + " refreshToken is not execute! appid is 0 " +
                        "ignoreRestrict:$ignoreRestrict"
            )
            PushLogger.internalEvent.i(
                "tag_info_refresh_token",
                Channel.HONOR.toString() + " refreshToken is not execute! appid is 0",
                "ignoreRestrict" to ignoreRestrict.toString()
            )
            return
        }
        // The request is handed to launch with Dispatchers.IO. The token comes back through the
        // callback, not through this method's return.
        launch(Dispatchers.IO) {
            try {
                // The static flag is visible to HonorPushMessageService as well. Only a non-blank
                // upload in onSuccess clears it, so a blank token or a failure leaves it set.
                HonorPushMessageService.ignoreRestrict = ignoreRestrict
                PushLogcat.i("KwaiPushSDK", Channel.HONOR.toString() + " getToken is called ignoreRestrict:" + ignoreRestrict)
                var callback: HonorPushCallback<String> = object : HonorPushCallback<String> {
                    override fun onSuccess(token: String?) {
                        // A null or blank token is not uploaded, and the token is then expected
                        // through onNewToken.
                        if (token.isNullOrBlank()) {
                            PushLogcat.i(
                                "KwaiPushSDK",
                                Channel.HONOR.toString() + " token maybe should callback from onNewToken method." +
                                        " ignoreRestrict:" + ignoreRestrict
                            )
                        } else {
                            TokenManager.uploadToken(Channel.HONOR, token, ignoreRestrict)
                            HonorPushMessageService.ignoreRestrict = false
                        }
                    }

                    // Failures reported by the SDK reach logcat without the code. The internal
                    // event gets errorCode and errorString as extra pairs.
                    override fun onFailure(errorCode: Int, errorString: String) {
                        PushLogcat.e(
                            "KwaiPushSDK",
                            "refreshToken getToken throw an error ignoreRestrict:" + ignoreRestrict
                        )
                        PushLogger.internalEvent.g(
                            "tag_error_token",
                            "refreshToken getToken throw an error ignoreRestrict:" + ignoreRestrict,
                            null,
                            "channel" to Channel.HONOR.name,
                            "ignoreRestrict" to ignoreRestrict.toString(),
                            "error_code" to errorCode.toString(),
                            "error_msg" to errorString
                        )
                    }
                }
                HonorPushClient.getInstance().getPushToken(callback)
            } catch (t: Throwable) {
                // This catches exceptions thrown while setting the flag, building the callback or
                // calling getPushToken. It does not catch failures the SDK reports through
                // onFailure.
                PushLogcat.e(
                    "KwaiPushSDK", "refreshToken getToken throw an error ignoreRestrict:" + ignoreRestrict,
                    t
                )
                PushLogger.internalEvent.g(
                    "tag_error_token",
                    "refreshToken getToken throw an error ignoreRestrict:" + ignoreRestrict,
                    t,
                    "channel" to Channel.HONOR.name,
                    "ignoreRestrict" to ignoreRestrict.toString()
                )
            }
        }
    }

    companion object {
        const val META_KEY = "com.hihonor.push.app_id"
        /**
         * Returns the integer meta-data under META_KEY, widened to Long. An absent key yields 0
         * from Bundle.getInt, and any exception, such as null metaData, also gives 0, so 0 means
         * there is no usable id. A value of 104 returns 104L.
         */
        @VisibleForTesting
        fun getAppId(context: Context): Long {
            return try {
                val applicationInfo = context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                applicationInfo.metaData.getInt(META_KEY).toLong()
            } catch (e: Throwable) {
                0
            }
        }
    }
}
