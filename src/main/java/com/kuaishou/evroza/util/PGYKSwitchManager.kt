/*
 * Resolves per-page switch values through two levels of config: a main switch holds JSON that maps
 * page names to entries, and each entry yields the key of a second switch whose value is returned.
 * loadMainConfig parses a main switch into mainConfigCache, and getSubSwitchValue reads from that
 * cache, loading it on the first miss. A failure at any step is logged and gives the caller's
 * default.
 */
package com.kuaishou.evroza.util

import com.google.common.reflect.TypeToken
import json.JsonUtils
import app.bowl.log.SuperBowlLog
import reflect.TypeReference
import app.config2.SwitchConfigManagerImpl

object PGYKSwitchManager {
    const val merchantTabLoadOptKey: String = "merchantPGYTabLoadOptMap"
    const val perfBadTestConfigKey: String = "MerchantPerfBadTestConfig"

    /**
     * Keyed by main switch key and filled only after a successful parse, so a main switch that is
     * absent or fails to parse is loaded again on every lookup; the HashMap has no locking.
     */
    @JvmField
    val mainConfigCache: MutableMap<String, Map<String, Any>> = HashMap()

    /**
     * Looks up the entry for [page] in the main switch config [mainKey], maps it to a switch key
     * via [keyTransform] and returns that switch's value, or [default] if anything is missing.
     */
    inline fun <T, reified R> getSubSwitchValue(
        page: String?,
        mainKey: String,
        default: R,
        keyTransform: (T) -> String = { it.toString() }
    ): R {
        if (page != null) {
            try {
                if (!mainConfigCache.containsKey(mainKey)) {
                    loadMainConfig<T>(mainKey)
                }
                val mainConfig = mainConfigCache[mainKey]
                if (mainConfig == null) {
                    SuperBowlLog.info("getSubKSwitchValue not contains mainKey for mainKey:$mainKey")
                    return default
                }
                if (!mainConfig.containsKey(page)) {
                    SuperBowlLog.info("getSubKSwitchValue not contains page for mainKey:$mainKey page:$page")
                    return default
                }
                val subConfig = mainConfig[page]
                if (subConfig != null) {
                    // The page entry is cast to T without a check and turned into the switch key;
                    // with the default transform that key is the entry's toString().
                    val key = keyTransform(subConfig as T)
                    // R is reified, so the anonymous TypeReference captures the caller's concrete
                    // type for reading the value.
                    val switchValue = SwitchConfigManagerImpl.getInstance().getValue(key,
                        (object : TypeReference<R>() {}).type,
                        default)
                    return switchValue
                }
                return default
            } catch (e: Throwable) {
                SuperBowlLog.errorWithThrowable("getSubKSwitchValue error", e)
            }
        }
        return default
    }

    fun <T> loadMainConfig(key: String) {
        val config = SwitchConfigManagerImpl.getInstance().getSwitchConfig(key)
        if (config != null && config.value != null) {
            try {
                val jsonElement = config.value
                if (jsonElement != null) {
                    // Expects a JSON object of objects (page name to object); any other shape
                    // throws, is only logged, and leaves the key out of the cache.
                    val map: Map<String, Map<String, Any>> = JsonUtils.getGson()
                        .fromJson(jsonElement, (object : TypeToken<Map<String, Map<String, Any>>>() {}).type)
                    mainConfigCache[key] = map
                }
            } catch (e: Exception) {
                SuperBowlLog.critical("initMainConfigForKey:$key failed, e: ${e.message}", "jdoe")
            }
        }
    }
}
