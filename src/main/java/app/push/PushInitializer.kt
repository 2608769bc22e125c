/*
 * Wires the app into KwaiPush at startup. init builds a PushConfig and initializes KwaiPush, then
 * registers a login listener, click and process interceptors, red-dot hooks and notification
 * helpers. createPushConfig builds a separate PushSettings for NotificationTracker, so init and
 * the tracker each hold their own PushApiConfig instance. LoginPushListener keeps the push token
 * in step with the account by refreshing it on every login change and on logout. Each entry point
 * first consults PatchProxy and skips its body when PatchProxy handles the call.
 */
package app.push

import android.app.Application
import app.account.LoginNotifier
import app.account.LoginPlugin
import app.push.voice.ChatParams
import app.push.voice.MerchantVoicePushInterceptor
import app.push.voice.VoiceInterceptor1
import app.push.voice.VoiceInterceptor2
import app.push.voice.VoiceInterceptor3
import app.push.voice.VoiceInterceptor4
import app.push.voice.VoiceInterceptor5
import app.service2.ServiceRegistry
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.model.AccountInfo
import com.kuaishou.merchant.core.pluginInterface.ILoginStatusChangeListener
import com.kuaishou.merchant.core.push.model.KwaiPushMsgData
import com.kuaishou.merchant.core.push.notification.NotificationHelper
import com.kuaishou.merchant.core.reddot.RedDotListener
import com.kuaishou.merchant.core.reddot.RedDotManager
import com.kwai.android.dispatcher.KwaiPush
import com.kwai.android.dispatcher.PushConfig
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.utility.SystemUtil
import merchant2.DimenRes2
import push.click.PushClickInterceptor
import pushhelper.AppPushHelper
import reddot.RedDotCallback
import t2.NotificationTracker
import notification.PushSettings

/**
 * 推送初始化器
 */
object PushInitializer {

    // 前台服务通知渠道
    const val FOREGROUND_HIGH_CHANNEL = "foreground_service_high"
    const val FOREGROUND_LOW_CHANNEL = "foreground_service_low"

    /**
     * Reads DimenRes2.notificationSmallIcon on every call; this value is what
     * setNotificationSmallIcon receives below.
     */
    private fun getForegroundNotificationId(): Int =  DimenRes2.notificationSmallIcon

    /**
     * 创建 Push 配置
     */
    fun createPushConfig(): PushSettings {
        val result = PatchProxy.apply(
            null,
            this,
            PushInitializer::class.java,
            "2"
        )
        // Returns a new PushSettings on each call, holding a fresh PushApiConfig and both
        // foreground channel ids as topics.
        return if (result != PatchProxyResult::class.java) {
            result as PushSettings
        } else PushSettings().apply {

            //配置API构建（用于HTTP请求）
            this.api = PushApiConfig()

            this.topics = listOf(
                FOREGROUND_HIGH_CHANNEL,
                FOREGROUND_LOW_CHANNEL
            )
        }
    }


    /**
     * 初始化推送：配置并初始化 KwaiPush，注册登录监听、拦截器、红点与通知相关组件。
     *
     * @param application Application 实例
     */
    fun init(application: Application) {
        if (PatchProxy.applyVoidOneRefs(
                application,
                this,
                PushInitializer::class.java,
                "1"
            )
        ) return
        // 1. 配置 PushConfig
        val config = PushConfig().apply {
            setPushDataSubClass(KwaiPushMsgData::class.java)

            //配置API构建配置（用于HTTP请求）
            setApiBuilder(PushApiConfig())

            // The icon is passed as a lambda, so it is looked up whenever the lambda runs, not
            // while the config is built.
            setNotificationSmallIcon { getForegroundNotificationId() }

        }

        // 2. 初始化 KwaiPush
        KwaiPush.initialize(application, config)

        // 注册登录状态变化监听
        if (SystemUtil.A(application)) {
            (ServiceRegistry.getService(1005742908) as LoginPlugin)
                .addLoginListener(LoginPushListener())
        }

        // 添加 推送拦截器
        KwaiPush.addClickInterceptor(PushClickInterceptor())

        //添加推送处理拦截器
        KwaiPush.addProcessInterceptor(
            VoiceInterceptor1(),
            VoiceInterceptor2(),
            VoiceInterceptor3(),
            VoiceInterceptor4(),
            ChatParams(),
            VoiceInterceptor5(),
            MerchantVoicePushInterceptor()
        )

        // Each call to init registers new listener, callback and interceptor instances, and
        // nothing here checks for an earlier call.
        AppPushHelper.init(application)
        RedDotManager.getInstance().addListener(RedDotListener())
        RedDotManager.getInstance().addCallback(RedDotCallback())

        // 初始化应用通知帮助类
        NotificationHelper.init()
        // The tracker gets a freshly built PushSettings, not the PushConfig that was passed to
        // KwaiPush above.
        NotificationTracker.init(application, createPushConfig())
    }

    /**
     * 登录状态变化时转发给 LoginNotifier 并刷新 push token。
     */
    class LoginPushListener : ILoginStatusChangeListener {

        /**
         * Runs on any change to the login info, including a null info, which is forwarded
         * unchanged to LoginNotifier before the token is refreshed.
         */
        override fun onLoginInfoChange(info: AccountInfo?) {
            if (PatchProxy.applyVoidOneRefs(
                    info,
                    this,
                    LoginPushListener::class.java,
                    "1"
                )
            ) {
                return
            }
            LoginNotifier.notifyLogin(this, info)
            // 登录信息变化 → 刷新 push token
            KwaiPush.refreshToken()
        }

        /**
         * Notifies LoginNotifier, refreshes the token, then lets AppPushHelper react, using the
         * application taken from the App singleton.
         */
        override fun onLogout() {
            if (PatchProxy.applyVoid(null, this, LoginPushListener::class.java, "2")) {
                return
            }
            LoginNotifier.notifyLogout(this)
            KwaiPush.refreshToken()
            AppPushHelper.onLogout(App.getInstance().application)
        }


    }
}
