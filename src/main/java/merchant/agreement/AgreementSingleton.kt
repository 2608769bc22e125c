/*
 * Fetches agreement info over the network and merges its map of page names to page codes into a
 * single shared instance. Native, RN and H5 callers then turn a page name or URL into a page code
 * through the parse methods. These return an empty string when the key is unmapped or
 * DialogFrequencyCache marks the code as shown. Until the first response with data arrives the map
 * is empty, so every parse returns empty. Each method first offers the call to PatchProxy and,
 * when a patch handles it, returns early or returns the patch's result.
 */
package merchant.agreement

import android.text.TextUtils
import api.config.CustomerServiceApi
import api.config.NetworkUtils2
import app.account.AnalyticsBridge
import app.account.AnalyticsPlugin
import app.account.ConfigPlugin
import app.config2.SwitchConfigManagerImpl
import app.log3.ShopCodebaseLog
import app.log3.ShopErrorLog
import app.resource2.JsonBuilder
import app.service2.ServiceRegistry
import app.util.StatLogger2
import com.kuaishou.merchant.core.model.AgreementInfo
import com.kuaishou.merchant.core.network.model.BaseDataBean
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.functions.Consumer
import java.net.URL

/**
 * 协议管理类，负责请求协议信息并保存页面映射，首次获取协议后对已访问的 SELLER_HOME_PAGE 补发 native 页面进入通知
 */
class AgreementSingleton private constructor() {
    /**
     * Maps a page name or URL path to a page code and is filled only by handleAgreementInfo; later
     * merges overwrite matching keys and keep all other keys.
     */
    private val pageKeyMap = mutableMapOf<String, String>()
    /**
     * Set by parseNativeUrl when SELLER_HOME_PAGE is resolved, and read only when the first
     * response with data arrives.
     */
    private var sellerHomeVisited = false
    /**
     * Cleared by the first response with non-null data, so the SELLER_HOME_PAGE replay and the
     * page load events happen at most once per instance.
     */
    private var notifyPending = true

    companion object {
        private var instance: AgreementSingleton? = null

        /**
         * Creates the instance lazily through ensureInstance; the !! holds when no patch
         * intervenes, because the unpatched path always assigns the instance before returning it.
         */
        @JvmStatic
        fun getInstance(): AgreementSingleton {
            val result = PatchProxy.apply(null, this, AgreementSingleton.Companion::class.java, "3")
            if (result != PatchProxyResult::class.java) {
                return result as AgreementSingleton
            }
            return ensureInstance()!!
        }

        @JvmStatic
        fun extractPath(url: String): String {
            val result = PatchProxy.applyOneRefs(
                url,
                this,
                AgreementSingleton.Companion::class.java,
                "4"
            )
            if (result != PatchProxyResult::class.java) {
                return result as String
            }
            return if (TextUtils.isEmpty(url) || (!url.startsWith("http") && !url.startsWith("https"))
            ) {
                ""
            } else try {
                // A string such as "httpx" passes the prefix check but makes the URL constructor
                // throw, so it lands in the catch, is logged and yields an empty string.
                URL(url).path
            } catch (e: Exception) {
                ShopErrorLog.logMessage("AgreementSingleton_parseUrlError", url)
                ""
            }
        }

        @JvmStatic
        private fun ensureInstance(): AgreementSingleton? {
            val result = PatchProxy.apply(null, this, AgreementSingleton.Companion::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as AgreementSingleton?
            }
            if (instance == null) {
                instance = AgreementSingleton()
            }
            return instance
        }

        /**
         * Emits a MERCHANT_COMMON_PAGE_ENTER stat only when the
         * merchantContainerNotifyListenerEnable switch is on; it counts as off when the switch has
         * no value.
         */
        @JvmStatic
        fun notifyPageEnter(pageKey: String, pageType: String) {
            if (PatchProxy.applyVoidTwoRefs(
                    pageKey,
                    pageType,
                    this,
                    AgreementSingleton.Companion::class.java,
                    "5"
                )
            ) {
                return
            }
            val isNotifyPageEnterEnable = SwitchConfigManagerImpl.getInstance().getBooleanValue("merchantContainerNotifyListenerEnable", false)
            if (isNotifyPageEnterEnable) {
                val builder = JsonBuilder.create()
                builder.putString("page_key", pageKey)
                builder.putString("page_type", pageType)
                StatLogger2.logPair("MERCHANT_COMMON_PAGE_ENTER", builder.build())
            }
        }
    }

    /**
     * Tracks a request start, then subscribes to the agreement request, with success and failure
     * handled by the two consumers; the subscription is not kept, so nothing here can cancel it.
     */
    fun requestAgreement(appKey: String) {
        if (PatchProxy.applyVoidOneRefs(appKey, this, AgreementSingleton::class.java, "2")) {
            return
        }
        val analyticsService = ServiceRegistry.getService(1511925644) as AnalyticsPlugin
        analyticsService.trackEvent("seller_notify_agreement_request_start", null, null)
        val authService = ServiceRegistry.getService(1656278170) as ConfigPlugin
        // When the config plugin's isAgreed is true, the fixed key literal is sent instead of the
        // caller's appKey.
        val finalAppKey = if (authService.isAgreed) "YOUR_DEBUG_APP_KEY" else appKey
        NetworkUtils2.create(CustomerServiceApi::class.java).requestAgreementInfo(finalAppKey)
            .subscribe(object : Consumer<BaseDataBean<AgreementInfo>> {
                override fun accept(bean: BaseDataBean<AgreementInfo>?) {
                    if (PatchProxy.applyVoidOneRefs(
                            bean,
                            this,
                            this.javaClass,
                            "1"
                        )
                    ) {
                        return
                    }
                    // Only a non-null data payload is processed; a null bean or null data goes to
                    // the error log below, and no request_end event is sent.
                    bean?.data?.let {
                        val analyticsService = ServiceRegistry.getService(1511925644) as AnalyticsPlugin
                        analyticsService.trackEvent(
                            "seller_notify_agreement_request_end",
                            null,
                            null
                        )
                        handleAgreementInfo(it)
                        // handleAgreementInfo runs first, so the replayed SELLER_HOME_PAGE enter
                        // is resolved against the merged map and can register its page code.
                        if (notifyPending) {
                            notifyPending = false
                            if (sellerHomeVisited) {
                                NativePageNotifier.notifyNativePageEnter("SELLER_HOME_PAGE")
                            }
                            val analyticsService = ServiceRegistry.getService(1511925644) as AnalyticsPlugin
                            analyticsService.trackEvent("seller_page_load_start", null, null)
                            val analyticsService2 = ServiceRegistry.getService(1511925644) as AnalyticsPlugin
                            analyticsService2.trackEvent("seller_page_load_end", null, null)
                        }
                        ShopCodebaseLog.info("AgreementSingleton_AgreementInfo", "getData")
                    }
                    if (bean == null || bean.data == null) {
                        ShopErrorLog.logMessage("AgreementSingleton_AgreementInfo", "data is null")
                    }
                }
            }, ErrorConsumer)
    }

    /**
     * Handles request failures: it logs the throwable and still tracks request_end, as the success
     * path does when data is present.
     */
    object ErrorConsumer : Consumer<Throwable>{
        override fun accept(throwable: Throwable) {
            if (PatchProxy.applyVoidOneRefs(throwable, this, ErrorConsumer::class.java, "1")) {
                return
            }
            ShopErrorLog.logException("AgreementSingleton_AgreementInfo", throwable)
            val analyticsService = ServiceRegistry.getService(1511925644) as AnalyticsPlugin
            analyticsService.trackEvent(
                "seller_notify_agreement_request_end",
                null,
                null
            )
        }

    }

    /**
     * Merges the response map into pageKeyMap and passes the whole info to the analytics bridge's
     * showAgreement; with null input only the start and end events are tracked.
     */
    fun handleAgreementInfo(agreementInfo: AgreementInfo?) {
        if (PatchProxy.applyVoidOneRefs(
                agreementInfo,
                this,
                AgreementSingleton::class.java,
                "1"
            )
        ) {
            return
        }
        val analyticsService = ServiceRegistry.getService(1511925644) as AnalyticsPlugin
        analyticsService.trackEvent("seller_notify_agreement_handle_start", null, null)
        agreementInfo?.apply {
            // this@AgreementSingleton selects the singleton's map, while the bare pageKeyMap
            // inside apply is the AgreementInfo's own field.
            this@AgreementSingleton.pageKeyMap.putAll(this.pageKeyMap)
            val service = ServiceRegistry.getService(-719633113) as AnalyticsBridge
            service.showAgreement(this)
        }
        val analyticsService2 = ServiceRegistry.getService(1511925644) as AnalyticsPlugin
        analyticsService2.trackEvent("seller_notify_agreement_handle_end", null, null)
    }

    /**
     * For example, with pageKeyMap {"orders" -> "P1"} and no shown record for "P1", "orders" gives
     * "P1"; an unmapped name, or "orders" once P1 is marked shown, gives an empty string.
     */
    fun parseRnUrl(pageName: String): String {
        val result = PatchProxy.applyOneRefs(pageName, this, AgreementSingleton::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        return if (!TextUtils.isEmpty(pageName) && pageKeyMap.containsKey(pageName)) {
                val pageCode = pageKeyMap[pageName] ?: ""
                ShopCodebaseLog.info("AgreementSingleton_parseRnUrl", "$pageName, $pageCode")
                if (!DialogFrequencyCache.isPageShown(pageCode)) {
                    pageCode
                } else {
                    ShopCodebaseLog.info("AgreementSingleton_parseRnUrl", pageName)
                    ""
                }
            } else {
                ShopCodebaseLog.info("AgreementSingleton_parseRnUrl", pageName)
                ""
            }
    }

    fun parseH5Url(url: String): String {
        val result = PatchProxy.applyOneRefs(url, this, AgreementSingleton::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        val pagePath = extractPath(url)
        if (!TextUtils.isEmpty("") || !pageKeyMap.containsKey(pagePath)) {
            ShopCodebaseLog.info("AgreementSingleton_parseH5Url", url)
            return ""
        }
        val pageCode = pageKeyMap[pagePath] ?: ""
        ShopCodebaseLog.info("AgreementSingleton_parseH5Url", "$url, $pageCode")
        if (!DialogFrequencyCache.isPageShown(pageCode)) {
            return pageCode
        }
        ShopCodebaseLog.info("AgreementSingleton_parseH5Url", url)
        return ""
    }

    /**
     * Resolves a native page name the same way as parseRnUrl, but first records a SELLER_HOME_PAGE
     * visit, even while the map is still empty.
     */
    fun parseNativeUrl(pageName: String): String {
        val result = PatchProxy.applyOneRefs(pageName, this, AgreementSingleton::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        // 记录首页已访问，协议首次返回后补发首页进入通知
        if ("SELLER_HOME_PAGE" == pageName) {
            sellerHomeVisited = true
        }
        return if (!TextUtils.isEmpty(pageName) && pageKeyMap.containsKey(pageName)) {
                val pageCode = pageKeyMap[pageName] ?: ""
                ShopCodebaseLog.info("AgreementSingleton_parseNative", "$pageName, $pageCode")
                if (!DialogFrequencyCache.isPageShown(pageCode)) {
                    pageCode
                } else {
                    ShopCodebaseLog.info("AgreementSingleton_parseNaive", pageName)
                    ""
                }
            } else {
                ShopCodebaseLog.info("AgreementSingleton_parseNaive", pageName)
                ""
            }
    }
}
