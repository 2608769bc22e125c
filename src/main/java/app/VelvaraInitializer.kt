/*
 * Registers the app's network and common-parameter providers with Azeroth at startup, then passes
 * switch, download and switch-config helpers to Azeroth2. The anonymous InitParams returns a fresh
 * NetworkConfig and a fresh AccountConfig on each call, and NetworkConfig attaches CookieSetup to
 * the OkHttpConfig it builds on first use. Most answers are looked up on each call from the
 * account and config plugins in ServiceRegistry, so they follow the plugins' state at the moment
 * of the call. Most methods first offer the call to PatchProxy and return the patch result when
 * there is one.
 */
package app

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.account.ConfigPlugin
import app.account.IAccountPlugin
import app.config9.MerchantAppConfig
import app.download2.DownloadSetup
import app.service2.ServiceRegistry
import app.util.DeviceModels
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.kuaishou.aegon.okhttp.CronetInterceptor
import com.kuaishou.merchant.core.MerchantSwitchConfigProvider
import com.kuaishou.merchant.core.init.InitConfig
import com.kwai.middleware.azeroth.Azeroth
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.robust.Robust
import com.velbeno.utility.SystemUtil
import java.util.HashMap
import java.util.concurrent.TimeUnit
import json.JsonUtils
import network.ApiRequesterParams
import network.CookieProvider
import network.OkHttpConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import patchinfo.PatchInfoManager
import sdkconfig.BaseCommonParams
import sdkconfig.CommonParams
import sdkconfig.InitParams

/**
 * Azeroth 初始化配置
 */
object VelvaraInitializer {
    /**
     * Key passed to Azeroth2 in the second step of init.
     */
    const val SWITCHES_KEY = "switches"

    @JvmStatic
    fun init(context: Application) {
        // A true result means the patch handled init, so nothing is registered.
        if (PatchProxy.applyVoidOneRefs(context, null, VelvaraInitializer::class.java, "1"))
            return
        // 主进程且开启延迟初始化时跳过
        if (SystemUtil.A(context) && InitConfig.get().isDeferredInit()) {
            return
        }
        // 第一步：初始化 Azeroth Core
        Azeroth.d().o(object : InitParams {
            // Each call builds a new NetworkConfig, so the OkHttpConfig it caches belongs to that
            // instance and is not shared.
            override fun getNetworkConfig(): ApiRequesterParams {
                val patchProxyResult = PatchProxy.apply(
                    null,
                    this,
                    javaClass,
                    "3"
                )
                if (patchProxyResult != PatchProxyResult::class.java) return patchProxyResult as ApiRequesterParams
                return NetworkConfig() // 使用自定义网络配置
            }

            override fun getRefreshIntervalMillis(): Long {
                val patchProxyResult = PatchProxy.apply(
                    null,
                    this,
                    javaClass,
                    "1"
                )
                if (patchProxyResult != PatchProxyResult::class.java) return (patchProxyResult as Number).toLong()
                // Debug builds use 0 ms; other builds use TimeUnit.SECONDS.toMillis(30), which is
                // 30000 ms.
                return if (MerchantAppConfig.isDebugBuild()) {
                    0L
                } else {
                    TimeUnit.SECONDS.toMillis(30)
                }
            }

            override fun getCommonParams(): CommonParams {
                val patchProxyResult = PatchProxy.apply(
                    null,
                    this,
                    javaClass,
                    "2"
                )
                if (patchProxyResult != PatchProxyResult::class.java) return patchProxyResult as CommonParams
                // A new AccountConfig on each call, holding the Application captured by init.
                return AccountConfig(context)
            }
        })

        // 第二步：初始化 Azeroth2 扩展能力
        Azeroth2.J.apply {
            // Runs only after the InitParams registration above, and is skipped along with it when
            // init returns early.
            h(SWITCHES_KEY)
            a0(DownloadSetup())
            c0(MerchantSwitchConfigProvider())
        }

    }

    /**
     * 网络配置
     */
    class NetworkConfig : ApiRequesterParams {

        /**
         * Stays null until the first getOkHttpConfig call builds it; the same object is reused
         * afterwards.
         */
        private var hostConfig: OkHttpConfig? = null

        /**
         * On the first call this creates the OkHttpConfig and attaches a CookieSetup. Later calls
         * return the same object with the same cookie provider.
         */
        override fun getOkHttpConfig(): OkHttpConfig? {
            val patchProxyResult =
                PatchProxy.apply(null, this, NetworkConfig::class.java, "1")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as OkHttpConfig?
            }
            if (hostConfig == null) {
                hostConfig = OkHttpConfig()
                hostConfig!!.setCookieProvider(CookieSetup())
            }
            return hostConfig
        }

        /**
         * Fixed answers: this is never a debug host, logging and client customizing fall back to
         * the interface defaults, and Cronet is always reported as enabled.
         */
        override fun isDebugHost(): Boolean = false

        override fun isLoggable(): Boolean = super.isLoggable()

        override fun customizeClient(builder: OkHttpClient.Builder) {
            // 可添加自定义拦截器

            super.customizeClient(builder)
        }

        /**
         * When the config plugin reports isUpgradeRequired and its region is not empty, the tag is
         * a one-entry map, laneId to that region, serialized by JsonUtils.toJson. Otherwise the
         * interface default is returned.
         */
        override fun getLaneTag(): String? {
            val patchProxyResult =
                PatchProxy.apply(null, this, NetworkConfig::class.java, "3")
            if (patchProxyResult != PatchProxyResult::class.java) return patchProxyResult as String?
            if ((ServiceRegistry.getService(1656278170) as ConfigPlugin).isUpgradeRequired()) {
                val swimChannelIdApp = (ServiceRegistry.getService(1656278170) as ConfigPlugin).getRegion()
                if (!TextUtils.isEmpty(swimChannelIdApp)) {
                    val lane: MutableMap<String, String> = HashMap()
                    lane.put("laneId", swimChannelIdApp)
                    return JsonUtils.toJson(lane)
                }
            }
            return super.getLaneTag()
        }

        override fun getInterceptors(): List<Interceptor?>? {
            val patchProxyResult =
                PatchProxy.apply(null, this, NetworkConfig::class.java, "4")
            // Uses the same gate as getLaneTag. When isUpgradeRequired is true, the default
            // interceptor list is replaced by a list holding only a CronetInterceptor.
            if (patchProxyResult != PatchProxyResult::class.java) return patchProxyResult as List<Interceptor?>?
            if ((ServiceRegistry.getService(1656278170) as ConfigPlugin).isUpgradeRequired()) {
                return listOf(CronetInterceptor())
            }
            return super.getInterceptors()
        }

        override fun getHosts(): List<String?> {
            val patchProxyResult =
                PatchProxy.apply(null, this, NetworkConfig::class.java, "2")
            if (patchProxyResult != PatchProxyResult::class.java) return patchProxyResult as List<String?>
            // When isAgreed is true, the default host list is replaced by a list holding one fixed
            // host; otherwise the interface default applies.
            if ((ServiceRegistry.getService(1656278170) as ConfigPlugin).isAgreed()) {
                return arrayListOf("zt.staging.merchant.example")
            }
            return super.getHosts()
        }

        override fun applyLog(traceId: String, reqParams: Map<String, String>) {
            super.applyLog(traceId, reqParams)
        }

        override fun isCronetEnabled(): Boolean {
            return true // 如果需要使用Cronet
        }

        /**
         * Cookie 提供者
         * 用于在 HTTP 请求中添加认证信息
         */
        private class CookieSetup : CookieProvider {
            /**
             * Fills the outgoing cookie map in place. Entries are only added or overwritten, never
             * removed, so keys it does not set are kept.
             */
            override fun addCookies(cookieMap: MutableMap<String?, String?>) {
                if (PatchProxy.applyVoidOneRefs(cookieMap, this, CookieSetup::class.java, "1"))
                    return
                // 添加客户端标识
                cookieMap["client_key"] = "YOUR_CLIENT_KEY"

                // 如果用户已登录，添加用户信息
                if ((ServiceRegistry.getService(1005742908) as IAccountPlugin).isLoggedIn()) {
                    // ud and token are written only while the account plugin reports a logged-in
                    // user; when logged out, those keys keep whatever they already held.
                    cookieMap["ud"] = (ServiceRegistry.getService(1005742908) as IAccountPlugin).getUserId()
                    cookieMap["token"] = Azeroth.d().e().n()
                }
                // Uses the same gate and region as getLaneTag and writes the region twice: as JSON
                // under trace-context and as the raw value under laneId.
                if ((ServiceRegistry.getService(1656278170) as ConfigPlugin).isUpgradeRequired()) {
                    // 设置泳道路由
                    val swimChannelId = (ServiceRegistry.getService(1656278170) as ConfigPlugin).getRegion()
                    if (!TextUtils.isEmpty(swimChannelId)) {

                        val lane: MutableMap<String, String> = HashMap()
                        lane.put("laneId", swimChannelId)

                        cookieMap["trace-context"] =
                            JsonUtils.toJson(lane)
                        cookieMap["laneId"] = swimChannelId
                    }
                }
            }
        }
    }

    /**
     * 通用参数配置
     */
    private class AccountConfig(private val application: Application) :
        BaseCommonParams() {
        /**
         * Fixed answers: no Intent is ever built, and the product name is a constant.
         */
        override fun buildIntent(
            context: Context?,
            uri: Uri?,
            p2: Boolean,
            p3: Boolean
        ): Intent? = null

        override fun getProductName(): String = "EXAMPLE.STORE.COMMERCIAL"

        /**
         * This value and those in the methods below are read on each call from MerchantAppConfig
         * or the account plugin and are not cached here.
         */
        override fun getDeviceId(): String? {
            val patchProxyResult =
                PatchProxy.apply(null, this, AccountConfig::class.java, "1")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as String?
            }
            return MerchantAppConfig.getDeviceId(application)
        }

        /**
         * Returns a JSON object string with three members: the robust id under
         * ShopConstants.ROBUST_ID_KEY, MerchantAppConfig.patchId under patchIdKey, and every id
         * from PatchInfoManager as an array under backupPatchIdKey. For example, two backup ids
         * give a two-element array in the order getPatchIds yields them.
         */
        override fun getHotFixPatchVersion(): String? {
            val patchProxyResult =
                PatchProxy.apply(null, this, AccountConfig::class.java, "14")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as String?
            }
            var robustId = ""
            val robustInfo = JsonObject()
            // Any exception from the id lookup is swallowed, so the JSON is still built with the
            // initial value.
            try {
                if (TextUtils.isEmpty(robustId)) {
                    robustId = Robust.get().getRobustId(application)
                }
            } catch (ignored: Exception) {
            }
            robustInfo.addProperty(ShopConstants.ROBUST_ID_KEY, robustId)
            robustInfo.addProperty(MerchantAppConfig.patchIdKey, MerchantAppConfig.patchId)

            val backupIds = JsonArray()
            for (id in PatchInfoManager.getInstance().getPatchIds()) {
                backupIds.add(id)
            }
            robustInfo.add(MerchantAppConfig.backupPatchIdKey, backupIds)
            return robustInfo.toString()
        }


        override fun getGlobalId(): String? {
            val patchProxyResult =
                PatchProxy.apply(null, this, AccountConfig::class.java, "2")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as String?
            }
            return MerchantAppConfig.getGlobalId()
        }

        override fun getChannel(): String? {
            val patchProxyResult =
                PatchProxy.apply(null, this, AccountConfig::class.java, "3")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as String?
            }
            return MerchantAppConfig.getChannel()
        }

        override fun getContext(): Application {
            return application
        }

        override fun getUserId(): String? {
            val patchProxyResult =
                PatchProxy.apply(null, this, AccountConfig::class.java, "4")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as String?
            }
            // If the lookup or getUserId throws, the saved user id from the same plugin is
            // returned instead; an exception thrown in that fallback is not caught.
            return try {
                (ServiceRegistry.getService(1005742908) as IAccountPlugin).getUserId()
            } catch (e: Exception) {
                (ServiceRegistry.getService(1005742908) as IAccountPlugin).getSavedUserId()
            }
        }

        override fun getServiceId2(): String? {
            val patchProxyResult =
                PatchProxy.apply(null, this, AccountConfig::class.java, "5")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as String?
            }
            return MerchantAppConfig.getServiceId()
        }

        override fun getServiceToken2(): String? {
            val patchProxyResult =
                PatchProxy.apply(null, this, AccountConfig::class.java, "6")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as String?
            }
            return (ServiceRegistry.getService(1005742908) as IAccountPlugin).getServiceToken()
        }

        override fun getSecurityKey(): String? {
            val patchProxyResult =
                PatchProxy.apply(null, this, AccountConfig::class.java, "7")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as String?
            }
            return (ServiceRegistry.getService(1005742908) as IAccountPlugin).getSecurity()
        }

        override fun getOaid2(): String? {
            val patchProxyResult =
                PatchProxy.apply(null, this, AccountConfig::class.java, "8")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as String?
            }
            return MerchantAppConfig.getOaid()
        }

        override fun getPassToken2(): String? {
            val patchProxyResult =
                PatchProxy.apply(null, this, AccountConfig::class.java, "9")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as String?
            }

            return (ServiceRegistry.getService(1005742908) as IAccountPlugin).getPassToken()
        }

        /**
         * Login state comes from the account plugin on each call, the same check that CookieSetup
         * uses.
         */
        override fun isLoggedIn(): Boolean {
            val patchProxyResult =
                PatchProxy.apply(null, this, AccountConfig::class.java, "10")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Boolean
            }
            return (ServiceRegistry.getService(1005742908) as IAccountPlugin).isLoggedIn()
        }

        override fun isDebugMode(): Boolean {
            val patchProxyResult =
                PatchProxy.apply(null, this, AccountConfig::class.java, "11")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Boolean
            }
            return MerchantAppConfig.isDebugBuild()
        }

        override fun isTestMode(): Boolean {
            val patchProxyResult =
                PatchProxy.apply(null, this, AccountConfig::class.java, "12")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Boolean
            }
            return MerchantAppConfig.isTestMode2()
        }

        /**
         * Privacy agreement is reported from DeviceModels.isModelListed, not from the account or
         * config plugin.
         */
        override fun isPrivacyAgreed(): Boolean {
            val patchProxyResult =
                PatchProxy.apply(null, this, AccountConfig::class.java, "13")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Boolean
            }
            return DeviceModels.isModelListed()
        }

        override fun isSupported(): Boolean = true
    }

}
