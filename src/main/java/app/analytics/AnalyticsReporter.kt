/*
 * Sends analytics from the network layer and from app events to the Evmero EventLogger. logRequest
 * and logWithLevel build a CustomStatEvent. Its JSON extras gain account fields when LoginPlugin
 * reports a logged-in user with a non-empty phone, and the event is then passed to sendPageEvent.
 * traceStart goes out as an ElementShowEvent2 through sendEvmeroEvent, while traceEnd and
 * logActionEvent go out as a TaskEvent2 through putExtra. Every sending method checks
 * EvmeroInit.initialized first, so nothing reaches EventLogger before initialization, and
 * lifecycle and login callbacks are handed on to AppLifecycleHelper and LoginNotifier.
 */
package app.analytics

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import app.account.AppLifecycleHelper
import app.account.LoginNotifier
import app.account.LoginPlugin
import app.account.NetworkBridge
import app.init.EvmeroInit
import app.evmero.api.PageTag
import app.prefs.user.ProfilePrefs
import app.service2.ServiceRegistry
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.model.AccountInfo
import com.kuaishou.merchant.core.model.KSMUserProfileInfo
import com.kuaishou.merchant.core.plugin.NetWorkSecurityLogInterceptor
import com.kwai.evmero.EventLogger
import com.kwai.evmero.interfaces.CustomStatEvent
import com.kwai.evmero.interfaces.SdkCommonParams
import com.kwai.evmero.interfaces.ElementShowEvent2
import com.kwai.evmero.interfaces.TaskEvent2
import com.kwai.evmero.network.HttpEventLogListener
import json.JsonUtils
import com.kuaishou.merchant.core.network.LoggedCall
import okhttp3.EventListener
import okhttp3.Interceptor

/**
 * NetworkBridge implementation that forwards events to Evmero.
 */
open class AnalyticsReporter : NetworkBridge {

    /**
     * This is a getter, so each read creates a new factory from HttpEventLogListener instead of
     * reusing one.
     */
    override val eventListenerFactory: EventListener.Factory? get() =
        HttpEventLogListener.createEventListenerFactory()

    /**
     * This is also a getter, so every access builds a fresh NetWorkSecurityLogInterceptor.
     */
    override val interceptor: Interceptor get() = NetWorkSecurityLogInterceptor()

    /**
     * Wraps the ResponseCall in LoggedCall so that callers get a retrofit2.Call.
     */
    override fun adaptCall(responseCall: com.velbeno.retrofit.model.ResponseCall<Any>): retrofit2.Call<*> =
        LoggedCall(responseCall)

    /**
     * Passes pageName to e and the extras, as JSON, to f. A null map is replaced by an empty
     * HashMap. A map that is passed in gets the account fields written into it, so the caller's
     * map is changed after the call. account_type is 2 when isExpired() is true and 1 otherwise.
     */
    override fun logRequest(pageName: String, extras: MutableMap<String, Any>?) {
        // 基础事件构建
        val event = CustomStatEvent.builder()
            .e(pageName)

        // 准备扩展字段Map
        val extraParams = extras ?: HashMap()

        // 先检查登录状态和手机号有效性
        if ((ServiceRegistry.getService(1005742908) as LoginPlugin).isLoggedIn() &&
            !TextUtils.isEmpty((ServiceRegistry.getService(1005742908) as LoginPlugin).phone)
        ) {
            // Reached only when the user is logged in and has a user id; otherwise the
            // extras are sent with no account fields.
            val loginService = ServiceRegistry.getService(1005742908) as LoginPlugin

            // 1. 账户状态
            val isNeedEdit: Boolean = loginService.isExpired()

            // 2. 角色类型
            val roleType: Int = ProfilePrefs.getRoleType()

            // 3、身份类型
            val identityType: Int = ProfilePrefs.getIdentityType()

            // 4. 阶段
            val phase = ProfilePrefs.getPhase()

            // 设置account_type字段
            extraParams["account_type"] = if (isNeedEdit) 2 else 1
            // 3、主账号ID
            val userProfileInfo: KSMUserProfileInfo? =
                loginService.getUserProfile(loginService.getUserId())
            // Falls back to "0" when the profile, its mProfileInfo or the seller id is null, so
            // master_account_id is set whenever the login check passes.
            val mSellerId = userProfileInfo?.mProfileInfo?.mSellerId ?: "0"
            extraParams["master_account_id"] = mSellerId

            // 角色类型
            if (roleType != 0) {
                // Zero counts as no role. role_type is added only for a non-zero value, and
                // identity_type and phase only when both role and identity are non-zero. For
                // example, role 3 with identity 0 gives role_type 3 with no identity_type and no
                // phase.
                extraParams["role_type"] = roleType
                //3.身份类型
                if (identityType != 0) {
                    extraParams["identity_type"] = identityType
                    //3.阶段
                    extraParams["phase"] = phase
                }
            }
        }


        // 设置最终的扩展字段
        event.f(JsonUtils.toJson(extraParams))

        // Dropped silently if Evmero is not initialized yet.
        sendPageEvent(event.b())
    }

    /**
     * Builds the same payload as logRequest, with the same login check, field rules and in-place
     * writes to map, and sends it through sendPageEvent.
     */
    override fun logWithLevel(pageName: String, map: MutableMap<String, Any>?, level: Int) {
         // 基础事件构建
            val event = CustomStatEvent.builder()
                .e(pageName)

            // 准备扩展字段Map
            val extraParams = map ?: HashMap()

            // 先检查登录状态和手机号有效性
            if ((ServiceRegistry.getService(1005742908) as LoginPlugin).isLoggedIn() &&
                !TextUtils.isEmpty((ServiceRegistry.getService(1005742908) as LoginPlugin).phone)
            ) {
                // Only reached when isLoggedIn() is true and phone is non-empty; otherwise map is
                // serialized with only what the caller put in it.
                val loginService = ServiceRegistry.getService(1005742908) as LoginPlugin

                // 1. 账户状态
                val isNeedEdit: Boolean = loginService.isExpired()

                // 2. 角色类型
                val roleType: Int = ProfilePrefs.getRoleType()

                // 3、身份类型
                val identityType: Int = ProfilePrefs.getIdentityType()

                // 4. 阶段
                val phase = ProfilePrefs.getPhase()

                // 设置account_type字段
                extraParams["account_type"] = if (isNeedEdit) 2 else 1
                // 3、主账号ID
                val userProfileInfo: KSMUserProfileInfo? =
                    loginService.getUserProfile(loginService.getUserId())
                // Uses the same "0" fallback as logRequest.
                val mSellerId = userProfileInfo?.mProfileInfo?.mSellerId ?: "0"
                extraParams["master_account_id"] = mSellerId

                // 角色类型
                if (roleType != 0) {
                    extraParams["role_type"] = roleType
                    //3.身份类型
                    if (identityType != 0) {
                        extraParams["identity_type"] = identityType
                        //3.阶段
                        extraParams["phase"] = phase
                    }
                }
            }


            // 设置最终的扩展字段
            event.f(JsonUtils.toJson(extraParams))

            sendPageEvent(event.b())
    }

    /**
     * Sends a TaskEvent2 whose event id is action, tagged with a fixed SDK name and sub-business.
     * extraParams is already a string and is attached unchanged, while pageName only goes into the
     * page tag that putExtra builds.
     */
    fun logActionEvent(
        pageName: String,
        action: String,
        extraParams: String?,
    ) {
        // The same fixed string serves as both SDK name and sub-business. The task's setSdkName
        // falls back to an empty string if the built params report a null sdkName.
        val commonParams: SdkCommonParams = SdkCommonParams.newBuilder()
            .setSdkName("KUAISHOU.KWAISHOP.COMMERCIAL")
            .setSubBiz("KUAISHOU.KWAISHOP.COMMERCIAL")
            .build()

        val taskEvent = TaskEvent2.builder()
            .setEventId(action)
            .setCommonParams(commonParams).setSdkName(commonParams.sdkName ?: "")
        // Null and empty strings both skip setExtra, so the event then carries no extra.
        if (!TextUtils.isEmpty(extraParams)) {
                taskEvent.setExtra(
                    extraParams)
            }

        // 发送事件
        putExtra(pageName, taskEvent.build())
    }

    /**
     * Logs the start of a trace as an ElementShowEvent2 whose event id is action.
     */
    override fun traceStart(
        pageName: String,
        action: String,
        extraParams: Map<String, Any>?,
    ) {
        val builder =
            ElementShowEvent2.builder().setEventId(action)

            // 设置扩展参数
        if (extraParams != null && !extraParams.isEmpty()) {
            // Only a non-empty map is serialized; a null or empty map leaves the extra params
            // unset.
            builder.setExtraParams(JsonUtils.toJson(extraParams))
        }

        sendEvmeroEvent(pageName, builder.build())
    }

    override fun traceEnd(
        pageName: String,
        action: String,
        resultParams: Map<String, Any>?,
    ) {
        // Unlike traceStart, the end is sent as a TaskEvent2 through logActionEvent, with
        // resultParams serialized to JSON first.
        logActionEvent(pageName, action, JsonUtils.toJson(resultParams))
    }

    fun sendPageEvent(event: CustomStatEvent?) {
        // Every sender returns early until EvmeroInit reports ready, so events logged before that
        // are dropped here, not kept.
        if (!EvmeroInit.initialized) return
        EventLogger.get().logCustomStatEvent(event)
    }

    /**
     * Attaches a PageTag made from tag and the hashCode of App's last started activity, using 0
     * when there is none.
     */
    fun sendEvmeroEvent(tag: String?, event: ElementShowEvent2?) {
        if (!EvmeroInit.initialized) return
        val app = App.getInstance()
        val lastStartedActivity = app.lastStartedActivity
        val pageTag: PageTag = PageTag.builder()
            .setPageName(tag)
            .setActivityHash(if (lastStartedActivity != null) lastStartedActivity.hashCode() else 0)
            .build()
        // event must not be null, because the !! throws NullPointerException before anything is
        // logged.
        EventLogger.get().logElementShowEvent(event!!, pageTag)
    }

    /**
     * Only TaskEvent2 instances are logged; any other object, including null, is ignored without
     * error. The page tag is built the same way as in sendEvmeroEvent.
     */
    override fun putExtra(pageName: String, taskEvent: Any?) {
        if (!EvmeroInit.initialized) return
        if (taskEvent is TaskEvent2) {
            val app = App.getInstance()
            val lastStartedActivity = app.lastStartedActivity
            EventLogger.get().logTaskEvent(taskEvent,
                    PageTag.builder().setPageName(pageName)
                        .setActivityHash(if (lastStartedActivity != null)
                            lastStartedActivity.hashCode()
                        else
                            0).build())
        }
    }

    /**
     * Logs a CustomStatEvent directly rather than through sendPageEvent. key goes to e and uniqId
     * goes to f. label becomes the sub-business of non-realtime common params that carry the fixed
     * SDK name.
     */
    override fun recordHeader(
        key: String,
        uniqId: String?,
        label: String?,
    ) {
        if (!EvmeroInit.initialized) return

        EventLogger.get().logCustomStatEvent(
            CustomStatEvent.builder()
                .e(key)
                .f(uniqId)
                .c(
                    SdkCommonParams.newBuilder()
                        .setSdkName("KUAISHOU.KWAISHOP.COMMERCIAL")
                        .setSubBiz(label)
                        .setRealtime(false)
                        .build()
                )
                .b()
        )
    }

    /**
     * Passes the tag to EventLogger only after initialization; earlier calls are lost, not queued.
     */
    override fun setTag(key: String, tag: String?) {
        if (!EvmeroInit.initialized) return
        EventLogger.get().setTag(key, tag)
    }

    /* Lifecycle callbacks forwarded via AppLifecycleHelper and LoginNotifier */
    override fun isEnabled(): Boolean = true


    /**
     * Each lifecycle callback passes this reporter and the callback's arguments to the matching
     * AppLifecycleHelper method, and none of them calls Evmero directly.
     */
    override fun attachContext(context: Context) {
        AppLifecycleHelper.attachContext(this, context)
    }

    override fun onAppCreate(application: Application?) {
        AppLifecycleHelper.onAppCreate(this, application)
    }

    override fun onTerminate() {
        AppLifecycleHelper.handleTerminate(this)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        AppLifecycleHelper.onConfigChanged(this, configuration)
    }

    override fun onLowMemory() {
        AppLifecycleHelper.handleLowMemory(this)
    }

    override fun onTrimMemory(i: Int) {
        AppLifecycleHelper.handleTrimMemory(this, i)
    }

    /**
     * Login and logout changes go to LoginNotifier, not straight to Evmero.
     */
    override fun onLoginInfoChange(account: AccountInfo) {
        LoginNotifier.notifyLogin(this, account)
    }

    override fun onLogout() {
        LoginNotifier.notifyLogout(this)
    }
}
