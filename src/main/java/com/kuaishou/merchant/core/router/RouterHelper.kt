/*
 * Builds route caches, which hold host-to-IP maps, a flag and two timing values, from the
 * "IDCSetting" switch and pushes them into an IdcHostManager. The singleton's constructor obtains
 * that manager only when App has an application; otherwise idcManager stays null and every push is
 * skipped. start() first applies the current switch values through fetchSwitch and then registers
 * observers, so later changes rebuild the cache or push it again. buildConfig is the one place a
 * cache is built from settings, and it always stores its result in currentConfig, which is the
 * cache a domain-escape change pushes.
 */
package com.kuaishou.merchant.core.router

import app.config2.SwitchConfigManagerImpl
import app.idc.IdcHostManager
import app.log3.ShopCodebaseLog
import app.net.failover.RouteCache
import bundle.BundleConfig
import bundle.MerchantConfig
import bundle.NativeMerchantConfig
import com.kuaishou.merchant.core.App
import com.kwai.performance.monitor.base.f
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sdk.switchconfig.SwitchConfig
import com.velbeno.retrofit.idc.c_2
import idc.IDCSettingBean as IdcSettingBean
import kotlin.jvm.JvmStatic
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class RouterHelper private constructor() {

    companion object {
        const val TAG = "RouterHelper"
        const val IDC_SETTING_KEY = "IDCSetting"
        const val DOMAIN_ESCAPE_KEY = "enableDomainEscape"

        @JvmStatic
        val instance: RouterHelper
            get() {
                // A PatchProxy result replaces the singleton when one is supplied; otherwise every
                // caller shares the instance that SingletonHolder creates on first use.
                val result = PatchProxy.apply(null, this, Companion::class.java, "1")
                if (result != PatchProxyResult::class.java) {
                    return result as RouterHelper
                }
                return SingletonHolder.routerHelper
            }

        /** The domain-escape switch observer's entry: hands the change to handleDomainEscapeChanged. */
        @JvmStatic
        fun onDomainEscapeChanged(helper: RouterHelper, name: String?, switchConfig: SwitchConfig) {
            handleDomainEscapeChanged(helper, name, switchConfig)
        }

        /** The IDC setting observer's entry: hands the change to handleIdcSettingChanged. */
        @JvmStatic
        fun onIdcSettingChanged(helper: RouterHelper, name: String?, switchConfig: SwitchConfig) {
            handleIdcSettingChanged(helper, name, switchConfig)
        }

        private fun handleDomainEscapeChanged(helper: RouterHelper, name: String?, switchConfig: SwitchConfig) {
            if (PatchProxy.applyVoidThreeRefs(helper, name, switchConfig, null, RouterHelper::class.java, "5")) {
                return
            }

            // The value defaults to false when the switch gives none.
            val enabled = switchConfig.getBooleanValue(false)
            ShopCodebaseLog.debug(TAG, "old:${helper.domainEscapeEnabled}, new:$enabled")

            // A repeated notification carrying the same value stops here and pushes nothing.
            if (enabled == helper.domainEscapeEnabled) {
                return
            }

            helper.domainEscapeEnabled = enabled
            // defaultConfig is pushed before currentConfig, so the latest built cache is the last
            // one the manager receives.
            helper.idcManager?.setRouteCache(helper.defaultConfig)
            helper.idcManager?.setRouteCache(helper.currentConfig)
        }

        private fun handleIdcSettingChanged(helper: RouterHelper, name: String?, switchConfig: SwitchConfig) {
            if (PatchProxy.applyVoidThreeRefs(helper, name, switchConfig, null, RouterHelper::class.java, "6")) {
                return
            }

            // The setting is null when the switch has no value; buildConfig turns null into a
            // disabled cache that uses the default timings.
            val idcSetting = switchConfig.getValue(IdcSettingBean::class.java, null)
            // buildConfig also stores this cache as currentConfig, so later domain-escape changes
            // push the same one.
            helper.idcManager?.setRouteCache(helper.buildConfig(idcSetting))
        }
    }

    object SingletonHolder {
        val routerHelper: RouterHelper = RouterHelper()
    }

    /**
     * Mirrors the domain-escape switch, so handleDomainEscapeChanged can detect a real change.
     */
    private var domainEscapeEnabled: Boolean = false
    /**
     * Serves both as the whitelist in filterKnownHosts and as the source of fallback backup
     * entries in buildConfig.
     */
    private val defaultHttpsHosts: MutableMap<String, List<String>> = mutableMapOf()
    private var idcManager: IdcHostManager? = null
    private var currentConfig: RouteCache = RouteCache()
    private val defaultConfig: RouteCache = RouteCache()

    /**
     * Runs once, when SingletonHolder creates the instance.
     */
    init {
        setupDefaults()
        val config = App.instance.application
        if (config != null) {
            val reportTags = mutableListOf<String>()
            val extraMap = mutableMapOf<String, BundleConfig>()
            extraMap["native_merchant"] = NativeMerchantConfig()
            extraMap["web_merchant"] = BundleConfig()
            extraMap["merchant"] = MerchantConfig()
            idcManager = c_2.G()
            c_2.G().o(config, extraMap, OkHttpClient(), { host, ips, timeMs, ttlMs ->
            }, "")
        }
    }

    /**
     * Each call adds another pair of observers alongside any already registered.
     */
    fun start() {
        if (PatchProxy.applyVoid(null, this, RouterHelper::class.java, "1")) {
            return
        }
        fetchSwitch()
        SwitchConfigManagerImpl.getInstance().addObserver(DOMAIN_ESCAPE_KEY) { name, switchConfig ->
            handleDomainEscapeChanged(this, name, switchConfig)
        }
        SwitchConfigManagerImpl.getInstance().addObserver(IDC_SETTING_KEY) { name, switchConfig ->
            handleIdcSettingChanged(this, name, switchConfig)
        }
    }

    private fun fetchSwitch() {
        if (PatchProxy.applyVoid(null, this, RouterHelper::class.java, "2")) {
            return
        }
        domainEscapeEnabled = SwitchConfigManagerImpl.getInstance().getBooleanValue(DOMAIN_ESCAPE_KEY, false)
        val config = SwitchConfigManagerImpl.getInstance().getValue(IDC_SETTING_KEY, IdcSettingBean::class.java, null)
        // The returned cache is discarded here because buildConfig has already stored it in
        // currentConfig.
        buildConfig(config)
        // The block reads currentConfig only when it runs, so it pushes whatever cache is current
        // at that moment.
        f {
            idcManager?.setRouteCache(currentConfig)
        }
    }

    /**
     * Keeps only the entries whose host is a key of defaultHttpsHosts. For example, input {a:[1],
     * b:[2]} with only a among the defaults gives {a:[1]}. A null input gives an empty map.
     */
    private fun filterKnownHosts(map: Map<String, List<String>>?): MutableMap<String, List<String>> {
        val result = PatchProxy.applyOneRefs(map, this, RouterHelper::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            @Suppress("UNCHECKED_CAST")
            return result as MutableMap<String, List<String>>
        }
        val res = hashMapOf<String, List<String>>()
        map?.keys?.forEach { host ->
            if (defaultHttpsHosts.containsKey(host)) {
                // A null IP list is stored as an empty list.
                res[host] = map[host] ?: arrayListOf()
            }
        }
        return res
    }

    private fun buildConfig(idcSetting: IdcSettingBean?): RouteCache {
        val result = PatchProxy.applyOneRefs(idcSetting, this, RouterHelper::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as RouteCache
        }
        // With a null setting, the cache has empty maps, is disabled, and uses 100 and 3000 for
        // its two timing values.
        return RouteCache().apply {
            hostIpMap = filterKnownHosts(idcSetting?.idcList as Map<String, List<String>>?)
            backupHostIpMap = filterKnownHosts(idcSetting?.idcListHttps as Map<String, List<String>>?)
            isEnabled = idcSetting?.serverIdcOnly ?: false
            lastUpdateTime = idcSetting?.goodIdcThresholdMs ?: 100L
            expireTime = idcSetting?.testSpeedTimeOutMs ?: 3000L
            // Null entries are dropped from the order list.
            ipList = idcSetting?.speedTestTypeAndOrder?.filterNotNull() ?: arrayListOf()
            // If either filtered map is empty, the cache is disabled. Every default host whose
            // backup list is missing or empty is then given its default IPs. For example, a
            // setting with idcList but no idcListHttps ends with backupHostIpMap equal to
            // defaultHttpsHosts.
            if (hostIpMap.isEmpty() || backupHostIpMap.isEmpty()) {
                isEnabled = false
                defaultHttpsHosts.forEach { (host, ips) ->
                    if (backupHostIpMap[host].isNullOrEmpty()) {
                        backupHostIpMap[host] = ips
                    }
                }
            }
        }.also {
            currentConfig = it
        }
    }

    fun setupDefaults() {
    }

    fun createInterceptor(): Interceptor? {
        return null
    }
}
