/*
 * Answers security checks from config values read through Azeroth2.J.D().getValue and deserialized
 * with Gson TypeTokens. The URL black list and the high-risk bridge list are read once, when the
 * object initializes, so later config changes do not reach isUrlForbid or isRiskBridge. The bridge
 * black list and the local-storage black and white lists are re-read on every call. Apart from
 * isUriInRules, the checks catch exceptions, log them through Logger2 and answer false, or null
 * for the bridge black list.
 */
package yoda.security

import android.net.Uri
import android.util.Patterns
import com.google.gson.reflect.TypeToken
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import q61.Logger2
import java.lang.reflect.Type
import java.util.LinkedHashMap

object SecurityCheckManager {
    private const val TAG = "SecurityCheckManager"
    private const val SWITCH_URL_BLACK_LIST = "yoda_switch_url_black_list"
    private const val HIGH_RISK_BRIDGE_LIST = "yoda_high_risk_bridge_list"
    private const val BRIDGE_GET_LOCAL_STORAGE_BLACK_LIST = "yoda_bridge_getLocalStorage_black_list"
    private const val BRIDGE_GET_LOCAL_STORAGE_WHITE_LIST = "yoda_bridge_getLocalStorage_white_list"
    private const val BRIDGE_BLACK_LIST = "yoda_bridge_black_list"
    /**
     * The TypeToken keeps the generic Map<String, List<String>> shape for Gson, and is shared by
     * the URL, high-risk bridge and local-storage black lists.
     */
    private val localStorageBlackListType: Type = object : TypeToken<Map<String?, List<String?>?>?>() {}.type
    /**
     * The empty default that is passed when a key is missing; it is one shared instance and is
     * never written here.
     */
    private val localStorageBlackList: Map<String, List<String>> = LinkedHashMap()
    private val localStorageWhiteListType: Type = object : TypeToken<Map<String?, LocalStorageRule?>?>() {}.type
    private val bridgeBlackListType: Type = object : TypeToken<Map<String?, Map<String?, BridgeRule?>?>?>() {}.type
    /**
     * This is set only in init and stays null if the read throws, which makes isUrlForbid answer
     * false.
     */
    private var urlBlackList: Map<String, List<String>>? = null
    /**
     * This is set only in init; while it is null, isRiskBridge answers false for every input.
     */
    private var riskBridgeList: Map<String, List<String>>? = null

    init {
        try {
            urlBlackList = Azeroth2.J.D()?.getValue(key = SWITCH_URL_BLACK_LIST, type = localStorageBlackListType, defaultValue = localStorageBlackList)
            riskBridgeList = Azeroth2.J.D()?.getValue(key = HIGH_RISK_BRIDGE_LIST, type = localStorageBlackListType, defaultValue = localStorageBlackList)
        } catch (e: Exception) {
            Logger2.error(TAG, "SecurityCheckManager init, exception: " + e.message)
        }
    }

    val bridgeBlacklist: Map<String, Map<String, BridgeRule>>?
        get() {
            // Any result other than the PatchProxyResult class object is returned in place of the
            // body; the same guard opens every method below.
            val patchProxyResult = PatchProxy.apply(null, this, SecurityCheckManager::class.java, "6")
            if (patchProxyResult !== PatchProxyResult::class.java) {
                @Suppress("UNCHECKED_CAST")
                return patchProxyResult as Map<String, Map<String, BridgeRule>>?
            }
            var bridgeBlacklist: Map<String, Map<String, BridgeRule>>? = null
            try {
                // The value is read fresh on each access, as outer key to inner key to BridgeRule;
                // it is null when the config source is absent or the read fails.
                bridgeBlacklist = Azeroth2.J.D()?.getValue(key = BRIDGE_BLACK_LIST, type = bridgeBlackListType, defaultValue = LinkedHashMap())
            } catch (e: Exception) {
                Logger2.error(TAG, "getBridgeBlacklist, exception: " + e.message)
            }
            return bridgeBlacklist
        }

    fun isInLocalStorageBridgeBlackList(host: String?, key: String?): Boolean {
        val patchProxyResult = PatchProxy.applyTwoRefs(host, key, this, SecurityCheckManager::class.java, "2")
        if (patchProxyResult !== PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        return try {
            val values: Map<String, List<String>>? = Azeroth2.J.D()?.getValue(key = BRIDGE_GET_LOCAL_STORAGE_BLACK_LIST, type = localStorageBlackListType, defaultValue = localStorageBlackList)
            // With {"a.com": ["token"]}, host "a.com" and key "token" give true, while an unknown
            // or null host gives false.
            values?.get(host)?.contains(key) ?: false
        } catch (e: Exception) {
            Logger2.error(TAG, "isInLocalStorageBridgeBlackList, exception: " + e.message)
            false
        }
    }

    fun isInLocalStorageBridgeWhiteList(host: String?, key: String?): Boolean {
        val patchProxyResult = PatchProxy.applyTwoRefs(host, key, this, SecurityCheckManager::class.java, "3")
        if (patchProxyResult !== PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        return try {
            // A null or empty host or key is allowed before any config is read.
            if (host.isNullOrEmpty() || key.isNullOrEmpty()) {
                return true
            }
            val values: Map<String, LocalStorageRule>? = Azeroth2.J.D()
                ?.getValue(key = BRIDGE_GET_LOCAL_STORAGE_WHITE_LIST, type = localStorageWhiteListType, defaultValue = LinkedHashMap())
            // A missing or empty white list allows every key
            if (values == null) {
                return true
            } else if (values.isEmpty()) {
                return true
            }
            // Suppose the rule for "a.com" has keys ["k1"] and regexes ["tmp_.*"]. Then "k1" and
            // "tmp_x" pass, "x_tmp" fails, and any key for an unlisted host fails.
            val storageRule = values[host]
            if (storageRule != null) {
                if (storageRule.keys?.contains(key) == true) {
                    return true
                }
                storageRule.regexes?.let { regexes ->
                    for (regex in regexes) {
                        // Regex.matches needs the whole key to match, and each pattern is compiled
                        // on every call; an invalid pattern throws, and the catch answers false.
                        if (Regex(regex).matches(key)) {
                            return true
                        }
                    }
                }
            }
            false
        } catch (e: Exception) {
            Logger2.error(TAG, "isInLocalStorageBridgeWhiteList, exception: " + e.message)
            false
        }
    }

    fun isRiskBridge(containerId: String?, bridgeName: String?): Boolean {
        val patchProxyResult = PatchProxy.applyTwoRefs(containerId, bridgeName, this, SecurityCheckManager::class.java, "4")
        if (patchProxyResult !== PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        return try {
            // This reads the snapshot taken in init, not the current config.
            riskBridgeList?.get(containerId)?.contains(bridgeName) ?: false
        } catch (e: Exception) {
            Logger2.error(TAG, "isRiskBridge, exception: " + e.message)
            false
        }
    }

    fun isUrlForbid(uriString: String?): Boolean {
        val patchProxyResult = PatchProxy.applyOneRefs(uriString, this, SecurityCheckManager::class.java, "1")
        if (patchProxyResult !== PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        var uri: Uri? = null
        try {
            // A parse failure is only logged; the null check below then answers false.
            uri = Uri.parse(uriString)
        } catch (e: Exception) {
            Logger2.error(TAG, "isUrlForbid, parse exception: " + e.message)
        }
        if (uri == null) {
            return false
        }
        try {
            // The URI is checked against the init-time urlBlackList.
            return isUriInRules(urlBlackList, uri)
        } catch (e: Exception) {
            Logger2.error(TAG, "isUrlForbid, exception: " + e.message)
        }
        return false
    }

    /**
     * Nothing is caught here, so exceptions reach the caller; isUrlForbid wraps this call in a
     * try.
     */
    fun isUriInRules(rules: Map<String, List<String>>?, uri: Uri): Boolean {
        val patchProxyResult = PatchProxy.applyTwoRefs(rules, uri, this, SecurityCheckManager::class.java, "7")
        if (patchProxyResult !== PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        val path = if (uri.path.isNullOrEmpty()) "/" else uri.path
        // "*" in a host's list matches every path
        return rules?.get(uri.host)?.let {
            it.contains("*") || it.contains(path)
        } ?: false
    }

    fun isIpAddress(url: String?): Boolean {
        val patchProxyResult = PatchProxy.applyOneRefs(url, this, SecurityCheckManager::class.java, "5")
        if (patchProxyResult !== PatchProxyResult::class.java) {
            return patchProxyResult as Boolean
        }
        return try {
            // The inner try logs parse failures on their own and yields a null host, so the result
            // is false.
            val host = try {
                Uri.parse(url)?.host
            } catch (e: Exception) {
                Logger2.error(TAG, "isIPAddress, parse url, exception: " + e.message)
                null
            }
            host?.let { Patterns.IP_ADDRESS.matcher(it).matches() } ?: false
        } catch (e: Exception) {
            Logger2.error(TAG, "isIPAddress, exception: " + e.message)
            false
        }
    }
}
