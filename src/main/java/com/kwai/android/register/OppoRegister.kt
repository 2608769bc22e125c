/*
 * Registers the app with the HeytapPushManager push service and hands each token it obtains to the
 * rest of the app as an ON_TOKEN_GOT broadcast. register() initialises the service with an app key
 * and secret read from manifest meta-data, passes this object as the result callback, starts
 * listening for refresh requests and then calls refreshToken(false). Tokens arrive by two paths:
 * the onRegister callback on success, and refreshToken() reading the current register ID. Both
 * paths store the token under OPPO_TOKEN_STORE before broadcasting it. getErrorMsg, onRegister,
 * refreshToken, register and the receiver first let PatchProxy supply a result and return early
 * when it does.
 */
package com.kwai.android.register

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.kwai.android.common.bean.Channel
import com.kwai.android.common.ext.put
import com.kwai.android.common.ext.toUndercover
import com.kwai.android.common.utils.PushLogcat
import com.kwai.android.pushlog.PushLogger
import com.kwai.lib.interfacies.SpAdapter
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import kotlin.jvm.JvmOverloads

@Keep
class OppoRegister @JvmOverloads @VisibleForTesting constructor(
    context: Context
) : Register(context), ICallBackResultService {

    /**
     * Set to true only after an onRegister call with code 0, and never reset here; nothing in this
     * file reads it.
     */
    var isOnRegisterCalled: Boolean = false

    /**
     * Turns the push service's result code into a message used only in failure logs; codes not in
     * the table give "unknown(<code>)", so 99 yields "unknown(99)".
     */
    fun getErrorMsg(errorCode: Int): String {
        if (PatchProxy.isSupport(OppoRegister::class.java)) {
            val result = PatchProxy.applyOneRefs(errorCode, this, OppoRegister::class.java, "3")
            // The PatchProxyResult class object itself is the marker for "no replacement result",
            // so any other value is taken as the answer.
            if (result != PatchProxyResult::class.java) {
                return result as String
            }
        }
        return when (errorCode) {
            0 -> "成功，只表明接口调用成功"
            -1 -> "Service Currently Unavailable  服务不可用，此时请开发者稍候再试"
            11 -> "Insufficient ISV Permissions 无此API调用权限，开发者权限不足"
            12 -> "Http Action Not Allowed HTTP 方法不正确"
            13 -> "App Call Limited 应用调用次数超限，包含调用频率超限"
            14 -> "Invalid App Key 无效的AppKey参数"
            15 -> "Missing App Key 缺少AppKey参数"
            16 -> "Invalid Signature sign校验不通过，无效签名"
            17 -> "Missing Signature 缺少签名参数"
            18 -> "Missing Timestamp 缺少时间戳参数"
            19 -> "Invalid Timestamp 非法的时间戳参数"
            20 -> "Invalid Method 不存在的方法名"
            21 -> "Missing Method 缺少方法名参数"
            22 -> "Missing Version 缺少版本参数"
            23 -> "Invalid Version 非法的版本参数，用户传入的版本号格式错误，必需为数字格式"
            24 -> "Unsupported Version 不支持的版本号，用户传入的版本号没有被提供"
            25 -> "Invalid encoding 编码错误，一般是用户做http请求的时候没有用UTF-8编码请求造成"
            26 -> "IP Black List IP黑名单"
            -2 -> "Unknown Error"
            40 -> "Missing Required Arguments 缺少必选参数 ，API文档中设置为必选的参数是必传的，请仔细核对文档"
            41 -> "Invalid Arguments 参数错误，一般是用户传入参数非法引起的，请仔细检查入参格式、范围是否一一对应"
            else -> "unknown($errorCode)"
        }
    }

    override fun onRegister(code: Int, token: String?, extra1: String?, extra2: String?) {
        if (PatchProxy.isSupport(OppoRegister::class.java)
            && PatchProxy.applyVoidFourRefs(code, token, extra1, extra2, this, OppoRegister::class.java, "4")
        ) {
            return
        }
        // Code 0 is the only success case; the token is stored and broadcast only then.
        if (code == 0) {
            isOnRegisterCalled = true
            // The old entry is removed before the new token is written, so the key holds only the
            // token from this callback.
            SpAdapter.remove("OPPO_TOKEN_STORE")
            SpAdapter.put("OPPO_TOKEN_STORE", token)
            // setPackage keeps the broadcast inside this app; a success callback always sends
            // ignoreRestrict as false, and receivers tell channels apart by the "channel" extra.
            context.sendBroadcast(
                Intent("com.action.kwai.force.refreshToken.ON_TOKEN_GOT").apply {
                    setPackage(context.packageName)
                    putExtra("registerId", token)
                    putExtra("channel", Channel.OPPO.name)
                    putExtra("ignoreRestrict", false)
                })
        } else {
            // On failure nothing is stored or broadcast; the token is masked in logcat, and an
            // internal event tagged tag_error_token carries the code as responseCode.
            PushLogcat.e(
                "KwaiPushSDK",
                "onRegister failed. ${getErrorMsg(code)} , token =${token.toUndercover()}"
            )
            PushLogger.internalEvent.report(
                "tag_error_token",
                "${Channel.OPPO} onRegister failed. ${getErrorMsg(code)}",
                null,
                "responseCode" to code.toString()
            )
        }
    }

    /**
     * The push service's other results are accepted and ignored.
     */
    override fun onUnRegister(p0: Int, p1: String?, p2: String?) = Unit
    override fun onSetPushTime(p0: Int, p1: String?) = Unit
    override fun onGetPushStatus(p0: Int, p1: Int) = Unit
    override fun onGetNotificationStatus(p0: Int, p1: Int) = Unit
    override fun onError(p0: Int, p1: String?, p2: String?, p3: String?) = Unit

    override fun sdkVersion(): String = "3.19.1"

    override fun refreshToken(ignoreRestrict: Boolean) {
        if (PatchProxy.isSupport(OppoRegister::class.java)
            && PatchProxy.applyVoidOneRefs(ignoreRestrict, this, OppoRegister::class.java, "2")
        ) {
            return
        }
        // A null or empty register ID ends the call with nothing stored or sent; otherwise the key
        // is overwritten without a prior remove, and the caller's ignoreRestrict is passed on.
        HeytapPushManager.getRegisterID()?.takeIf { it.isNotEmpty() }?.let {
            SpAdapter.put("OPPO_TOKEN_STORE", it)
            context.sendBroadcast(
                Intent("com.action.kwai.force.refreshToken.ON_TOKEN_GOT").apply {
                    setPackage(context.packageName)
                    putExtra("registerId", it)
                    putExtra("channel", Channel.OPPO.name)
                    putExtra("ignoreRestrict", ignoreRestrict)
                })
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException if the package is not found, and register()
     * passes it on to its caller.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override fun register(): Boolean {
        val result = PatchProxy.apply(null, this, OppoRegister::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // The push manager is initialised before register() is called on it.
        HeytapPushManager.init(context, false)

        val ai =
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val metaData = ai.metaData

        HeytapPushManager.register(
            context,
            metaData.getString("PUSH_OPPO_APP_KEY"),
            metaData.getString("PUSH_OPPO_APP_SECRET"),
            this
        )
        // Only senders that hold the "<package>.refreshToken.ALLOW_RECEIVED" permission can
        // deliver refresh requests to this receiver.
        context.registerReceiver(
            refreshTokenReceiver,
            IntentFilter("com.action.kwai.force.refreshToken.ACTION"),
            "${context.packageName}.refreshToken.ALLOW_RECEIVED",
            null
        )
        // Broadcasts any register ID the service already holds without waiting for onRegister.
        refreshToken(false)
        return true
    }

    /**
     * Turns each refresh-request broadcast into a refreshToken call, taking the request's
     * ignoreRestrict value (false if it is missing).
     */
    private val refreshTokenReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (PatchProxy.applyVoidTwoRefs(context, intent, this, javaClass, "1")) {
                return
            }
            if (intent?.action == "com.action.kwai.force.refreshToken.ACTION") {
                val ignoreRestrict = intent.getBooleanExtra("ignoreRestrict", false)
                this@OppoRegister.refreshToken(ignoreRestrict)
            }
        }
    }
}
