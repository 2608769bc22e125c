/*
 * Turns a clicked push message into the Intent that the click chain launches, then hands control
 * to the next interceptor. A VoIP push for the current user, or for no named user, may show a
 * floating incoming-call popup and stop the chain. If it cannot, the call is registered as pending
 * and normal link handling is skipped. Otherwise the push link, taken from the uri or else the
 * url, is rewritten: web links go into the in-app webview, and a mismatched receiver goes to the
 * switch-user screen. Anything left unresolved falls back to the splash screen.
 */
package push.click

import android.content.Intent
import android.net.Uri
import androidx.annotation.RequiresApi
import app.account.LoginPlugin
import app.log3.ShopCodebaseLog
import app.log3.ShopErrorLog
import app.service2.ServiceRegistry
import app.config9.MerchantAppConfig
import callflow.CallFlowManager
import com.google.gson.reflect.TypeToken
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.api.bridge.beans.VoipInfo
import com.kuaishou.merchant.core.push.model.KwaiPushMsgData
import com.kuaishou.merchant.core.rtc.ui.VoipFloatingPopupManager
import com.kuaishou.merchant.core.util.SchemeIntentHelper
import com.kwai.android.common.ext.toJson
import com.kwai.android.common.intercept.Interceptor
import com.kwai.android.register.core.click.ClickChain
import com.velbeno.utility.TextUtils
import uriutil.UriParamUtils
import uriutil.UriQueryUtils
import gsonconfig.GsonProvider
import interceptor.InterceptorPriority
import java.net.URLDecoder

class PushClickInterceptor : Interceptor<ClickChain> {
    @RequiresApi(4)
    override fun intercept(chain: ClickChain) {
        // The cast requires pushData to be a KwaiPushMsgData, or a ClassCastException stops the
        // click handling.
        val kwaiPushMsgData = chain.pushData as KwaiPushMsgData
        // Mutable because later steps rewrite it; its final value goes into the log lines and the
        // push_url extra.
        var pushUriString = chain.pushData.uri
        ShopCodebaseLog.info("kwai_push", kwaiPushMsgData.toJson())
        var intent: Intent? = null
        // Set only when a VoIP call is registered as pending, so the mUrl fallback below cannot
        // revive a link that was cleared on purpose.
        var skipNormalPush = false
        val voipInfoStr = kwaiPushMsgData.voipInfo
        // A missing VoIP string yields null. Malformed JSON is logged and also yields null, so the
        // click takes the normal push path.
        val voipInfo: VoipInfo? = if (voipInfoStr == null) {
            null
        } else {
            runCatching {
                GsonProvider.KWAI_GSON.fromJson<VoipInfo>(
                    voipInfoStr,
                    object : TypeToken<VoipInfo>() {}.type
                )
            }.onFailure {
                ShopCodebaseLog.info("kwai_push", "voip序列化失败")
            }.getOrNull()
        }

        if (voipInfo != null) {
            // Each return in this block skips setIntent and proceed, so the chain launches nothing
            // for this click.
            if (VoipFloatingPopupManager.isFallbackEnabled()) {
                ShopCodebaseLog.info("kwai_push", "voip push click ignored: fallback enabled")
                return
            }

            val receiverId = kwaiPushMsgData.receiverId
            // 1005742908 为登录服务的注册 id
            val currentUserId = (ServiceRegistry.get(1005742908) as LoginPlugin).userId
            // An empty receiverId matches any user. A mismatch ignores the VoIP data and falls
            // through to normal handling, where the switch-user branch picks it up.
            val receiverMatch = TextUtils.isEmpty(receiverId) || receiverId == currentUserId
            if (receiverMatch) {
                if (CallFlowManager.getCurrentCall() != null) {
                    ShopCodebaseLog.info(
                        "kwai_push",
                        "already in call flow, ignore voip push click"
                    )
                    return
                } else if (TextUtils.isEmpty(voipInfo.incomingCallPageUrl)) {
                    ShopCodebaseLog.warn(
                        "kwai_push",
                        "voip push click ignored: incomingCallPageUrl is empty"
                    )
                    return
                } else {
                    val activity = App.instance.lastCreatedActivity
                    // The popup needs a live activity. When none exists or attachVoip returns
                    // false, the call is parked as pending instead.
                    if (activity != null && VoipFloatingPopupManager.attachVoip(activity, voipInfo)) {
                        return
                    }
                    VoipFloatingPopupManager.registerPendingIncoming(voipInfo)
                    pushUriString = null // voip push 且无法展示浮窗，不走普通push的处理逻辑
                    skipNormalPush = true
                }
            }
        }

        // uri为空，就用url
        if (TextUtils.isEmpty(pushUriString) && !skipNormalPush) {
            // Not reached for a pending VoIP call, so with no link the intent stays null and the
            // splash fallback opens the app.
            pushUriString = kwaiPushMsgData.mUrl
        }
        var params: Uri? = null
        if (!TextUtils.isEmpty(pushUriString)) {
            // Only http-style links take this branch. If parseUri returns null, no intent is built
            // here and the splash fallback applies unless a later step sets one.
            if (SchemeIntentHelper.isWebScheme(SchemeIntentHelper.getUrlScheme(pushUriString))) {
                params = UriParamUtils.parseUri(pushUriString)
                if (params != null) {
                    run {
                        try {
                            // Launch options are added only when the link has none, and only in
                            // debug builds or when the host is a substring of the fixed IM
                            // address.
                            val paramStr = UriQueryUtils.getQueryParam(params, "__launch_options__")
                            if (paramStr == null) {
                                if (MerchantAppConfig.isDebugBuild() || ("https://im.merchant.example").contains(
                                        params.host ?: ""
                                    )
                                ) {
                                    // enableWKWebView=true topBarPosition=fixed topBarBorderColor=#e2e2e2
                                    pushUriString += (
                                            if (pushUriString?.contains("?") == true) {
                                                "&__launch_options__=%7B%22enableWKWebView%22%3Atrue%2C%22topBarBorderColor%22%3A%22%23e2e2e2%22%2C%22topBarPosition%22%3A%22fixed%22%7D"
                                            } else {
                                                "?__launch_options__=%7B%22enableWKWebView%22%3Atrue%2C%22topBarBorderColor%22%3A%22%23e2e2e2%22%2C%22topBarPosition%22%3A%22fixed%22%7D"
                                            }
                                            )
                                }
                            }
                        } catch (e: Exception) {
                            ShopErrorLog.logError("kwai_push", "", e)
                        }
                    }
                    // The notice-center page opens the main screen's message tab natively instead
                    // of loading it in a webview.
                    if (("https://im.merchant.example").contains(params.host ?: "") && "/h5/notice_center" == params.path) {
                        pushUriString = "ksshop://main"
                        intent = SchemeIntentHelper.parseIntent("ksshop://main")
                        intent?.putExtra("tabPosition", "message")
                    } else {
                        // http开头的push，转成跳转H5的scheme
                        pushUriString = "ksshop://webview?url=" + Uri.encode(pushUriString)
                        intent = SchemeIntentHelper.parseIntent(pushUriString)
                    }
                }
            } else if ("ksshop" == SchemeIntentHelper.getUrlScheme(
                    pushUriString
                )
            ) {
                // Links of any other scheme build no intent here, so the splash fallback applies
                // unless the switch-user branch sets one.
                intent = SchemeIntentHelper.parseIntent(pushUriString)
            }
            // Reparsed from the rewritten string, replacing the earlier web parse, so the source
            // and backUri lookups read this result.
            params = UriQueryUtils.parseQuery(pushUriString)
            if (pushUriString?.startsWith("ksshop://home?tab=message") == true || pushUriString?.startsWith(
                    "ksshop://message"
                ) == true || pushUriString?.startsWith("ksshop://chat") == true
            ) {
                ShopCodebaseLog.info("kwai_push", "pushUriString ->>> $pushUriString")
                // The extra is added only when the link carries no source of its own and an intent
                // was built.
                if (TextUtils.isEmpty(UriParamUtils.getParam(params, "source")) && intent != null) {
                    intent.putExtra("source", "push")
                }
            }
            val receiver_id = kwaiPushMsgData.receiverId
            val currentUserId = (ServiceRegistry.get(1005742908) as LoginPlugin).userId
            val device_push_id = kwaiPushMsgData.devicesPushId
            ShopCodebaseLog.info("kwai_push", "receiver_id: $receiver_id currentUser: $currentUserId")
            if (!TextUtils.isEmpty(receiver_id) && receiver_id != currentUserId) {
                intent = SchemeIntentHelper.parseIntent("ksshop://switchuser")
                pushUriString = if (pushUriString?.contains("targetId") == false) {
                    pushUriString + (if (pushUriString?.contains("?") == true) "&" else "?") + "targetId=" + device_push_id
                } else {
                    pushUriString
                }
                intent!!.putExtra("receiver_id", receiver_id)
                intent!!.putExtra("push_url", pushUriString)
                intent!!.putExtra("device_push_id", device_push_id)
            }
        }
        // The fallback is pinned to this app's own package, so no other app can receive the splash
        // link.
        if (intent == null) {
            intent = Intent()
            intent.setData(Uri.parse("ksshop://splash"))
            intent.setPackage(App.instance.application!!.packageName)
        }
        // Assignment replaces any flags the parsed intent already had.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // 透传 backUri 参数
        if (params != null) {
            try {
                val extra = UriParamUtils.getParam(params, "backUri")
                if (!TextUtils.isEmpty(extra)) {
                    intent.putExtra("backUri", URLDecoder.decode(extra, "utf-8"))
                }
            } catch (e: Exception) {
                ShopErrorLog.logError(
                    "kwai_push",
                    "get push back uri failed, pushUri: $pushUriString",
                    e
                )
            }
        }
        intent.putExtra("kwai_from_push", true)
        ShopCodebaseLog.debug("kwai_push", "get push : $intent")
        // The intent must be set before proceed so that later interceptors in the chain receive
        // it.
        chain.setIntent(intent)
        chain.proceed()
    }

    /**
     * The priority is looked up by this instance in InterceptorPriority and is not fixed here.
     */
    override fun supportProcess(): Int {
        return InterceptorPriority.getPriority(this)
    }
}
