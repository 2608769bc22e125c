/*
 * Holds the preload control configuration that Gson maps from JSON: switches, time and count
 * limits, path and policy lists, and a string-keyed map of PictureController values. Like the
 * download record, it overrides toString, hashCode and equals with versions that first ask
 * PatchProxy, here under ids "9", "10" and "11". Each override falls back to its own logic only
 * when PatchProxy returns the PatchProxyResult class object. All three overrides walk the same
 * twenty-five properties in the same order.
 */
package com.kwai.performance.fluency.dynamic.disk.preload.model

import diskcache.PictureController
import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * Four properties take a different JSON key from their Kotlin name: enableControl,
 * controlPolicies, firstLaunchControlPolicies and ftControlConfigs. reusePolicyExpiredTimeSeconds
 * defaults to 14 * 86400 = 1,209,600 seconds. enableCheckWriteMark is the only switch that
 * defaults to true. enableMatchListExpired is the only val, so Kotlin code can change it only by
 * making a copy.
 */
data class KwaiDDCPreloadControlConfig(
    @SerializedName("enablePreloadControl")
    var enableControl: Boolean = false,

    @SerializedName("enableRealTimeUpdateConfig")
    var enableRealTimeUpdateConfig: Boolean = false,

    @SerializedName("enablePeopleListControl")
    var enablePeopleListControl: Boolean = false, // 开关：人群名单预加载控制

    @SerializedName("enableMatchListExpired")
    val enableMatchListExpired: Boolean = false, // 开关：获取匹配结果过期检查

    @SerializedName("enableReport")
    var enableReport: Boolean = false, // 开关：预加载控制名单功能上报

    @SerializedName("enablePrintLog")
    var enablePrintLog: Boolean = false, // 开关：预加载控制名单功能在本地打印日志

    @SerializedName("enableExistingPreloadAllow")
    var enableExistingPreloadAllow: Boolean = false,

    @SerializedName("enableReuseDenyPolicy")
    var enableReuseDenyPolicy: Boolean = false, // 开关：拒绝复用的数据

    @SerializedName("reusePolicyExpiredTimeSeconds")
    var reusePolicyExpiredTimeSeconds: Long = 14 * 86400L, // 拒绝复用的数据过期时间，默认14天

    @SerializedName("reuseDenyPolicyPathList")
    var reuseDenyPolicyPathList: List<String> = ArrayList(),

    @SerializedName("enableDownloadCompletionTag")
    var enableDownloadCompletionTag: Boolean = false, // 开关：下载完成标识

    @SerializedName("downloadCompletionDelaySeconds")
    var downloadCompletionDelaySeconds: Int = 30, // 下载完成标识延迟时间，默认30秒

    @SerializedName("enableCheckWriteMark")
    var enableCheckWriteMark: Boolean = true, // 开关：检查最近写时间标志

    @SerializedName("markWriteInterval")
    var markWriteInterval: Long = 50,

    @SerializedName("enableReuseAllowPolicy")
    var enableReuseAllowPolicy: Boolean = false, // 开关：允许复用预加载的数据

    @SerializedName("saveAllowPolicyLimit")
    var saveAllowPolicyLimit: Long = 1000, // 允许复用数据收集上限

    @SerializedName("invalidListExpiredDayLimit")
    var invalidListExpiredDayLimit: Int = 30, // 失效名单过期时间(天)

    @SerializedName("reportLimit")
    var reportLimit: Int = 200, // 预加载控制名单上报信息条数

    @SerializedName("globalWhitelist")
    var globalWhitelist: List<String> = ArrayList(),

    @SerializedName("globalBlacklist")
    var globalBlacklist: List<String> = ArrayList(),

    @SerializedName("controlPolicy")
    var controlPolicies: List<Int> = ArrayList(),

    @SerializedName("enableFirstLaunchControl")
    var enableFirstLaunchControl: Boolean = false,

    @SerializedName("firstLaunchControlPathList")
    var firstLaunchControlPathList: List<String> = ArrayList(),

    @SerializedName("firstLaunchControlPolicy")
    var firstLaunchControlPolicies: List<Int> = ArrayList(),

    @SerializedName("ftControlConfig")
    var ftControlConfigs: Map<String, PictureController> = HashMap()
) {

    override fun toString(): String {
        // A non-sentinel result from PatchProxy is returned as the string instead of the built
        // one.
        val proxyResult = PatchProxy.apply(null, this, KwaiDDCPreloadControlConfig::class.java, "9")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as String
        }
        // Property labels use the Kotlin names, not the JSON keys, for example controlPolicies
        // rather than controlPolicy.
        return "KwaiDDCPreloadControlConfig(enableControl=$enableControl, " +
                "enableRealTimeUpdateConfig=$enableRealTimeUpdateConfig, " +
                "enablePeopleListControl=$enablePeopleListControl, " +
                "enableMatchListExpired=$enableMatchListExpired, " +
                "enableReport=$enableReport, " +
                "enablePrintLog=$enablePrintLog, " +
                "enableExistingPreloadAllow=$enableExistingPreloadAllow, " +
                "enableReuseDenyPolicy=$enableReuseDenyPolicy, " +
                "reusePolicyExpiredTimeSeconds=$reusePolicyExpiredTimeSeconds, " +
                "reuseDenyPolicyPathList=$reuseDenyPolicyPathList, " +
                "enableDownloadCompletionTag=$enableDownloadCompletionTag, " +
                "downloadCompletionDelaySeconds=$downloadCompletionDelaySeconds, " +
                "enableCheckWriteMark=$enableCheckWriteMark, " +
                "markWriteInterval=$markWriteInterval, " +
                "enableReuseAllowPolicy=$enableReuseAllowPolicy, " +
                "saveAllowPolicyLimit=$saveAllowPolicyLimit, " +
                "invalidListExpiredDayLimit=$invalidListExpiredDayLimit, " +
                "reportLimit=$reportLimit, " +
                "globalWhitelist=$globalWhitelist, " +
                "globalBlacklist=$globalBlacklist, " +
                "controlPolicies=$controlPolicies, " +
                "enableFirstLaunchControl=$enableFirstLaunchControl, " +
                "firstLaunchControlPathList=$firstLaunchControlPathList, " +
                "firstLaunchControlPolicies=$firstLaunchControlPolicies, " +
                "ftControlConfigs=$ftControlConfigs)"
    }

    override fun hashCode(): Int {
        // A non-sentinel result from PatchProxy is converted through Number and returned as the
        // hash.
        val proxyResult = PatchProxy.apply(null, this, KwaiDDCPreloadControlConfig::class.java, "10")
        if (proxyResult !== PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }
        // Booleans contribute 1 or 0
        var result = if (enableControl) 1 else 0
        // Each switch multiplies the running value by 31 and adds 1 or 0. For example,
        // enableControl true, then enableRealTimeUpdateConfig false, then enablePeopleListControl
        // true gives 1, 31 and 962.
        result = 31 * result + (if (enableRealTimeUpdateConfig) 1 else 0)
        result = 31 * result + (if (enablePeopleListControl) 1 else 0)
        result = 31 * result + (if (enableMatchListExpired) 1 else 0)
        result = 31 * result + (if (enableReport) 1 else 0)
        result = 31 * result + (if (enablePrintLog) 1 else 0)
        result = 31 * result + (if (enableExistingPreloadAllow) 1 else 0)
        result = 31 * result + (if (enableReuseDenyPolicy) 1 else 0)
        // Long.hashCode XORs the high and low halves. The default 1,209,600 fits in 32 bits, so it
        // contributes unchanged.
        result = 31 * result + reusePolicyExpiredTimeSeconds.hashCode()
        result = 31 * result + reuseDenyPolicyPathList.hashCode()
        result = 31 * result + (if (enableDownloadCompletionTag) 1 else 0)
        // Int limits such as downloadCompletionDelaySeconds are added directly. Overflow wraps.
        result = 31 * result + downloadCompletionDelaySeconds
        result = 31 * result + (if (enableCheckWriteMark) 1 else 0)
        result = 31 * result + markWriteInterval.hashCode()
        result = 31 * result + (if (enableReuseAllowPolicy) 1 else 0)
        result = 31 * result + saveAllowPolicyLimit.hashCode()
        result = 31 * result + invalidListExpiredDayLimit
        result = 31 * result + reportLimit
        // List hashes depend on element order, so reordering a whitelist changes the result.
        result = 31 * result + globalWhitelist.hashCode()
        result = 31 * result + globalBlacklist.hashCode()
        result = 31 * result + controlPolicies.hashCode()
        result = 31 * result + (if (enableFirstLaunchControl) 1 else 0)
        result = 31 * result + firstLaunchControlPathList.hashCode()
        result = 31 * result + firstLaunchControlPolicies.hashCode()
        // A map's hash is the sum of its entry hashes, so entry order does not matter. Each entry
        // hash depends on PictureController's own hashCode.
        result = 31 * result + ftControlConfigs.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        // applyOneRefs passes the compared object along, and a non-sentinel result becomes the
        // answer.
        val proxyResult = PatchProxy.applyOneRefs(other, this, KwaiDDCPreloadControlConfig::class.java, "11")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }

        // Identity returns true at once; null or any other type fails the is check.
        if (this === other) return true
        if (other !is KwaiDDCPreloadControlConfig) return false

        // Returns false at the first differing property. Keep this list matched with hashCode when
        // adding properties.
        if (enableControl != other.enableControl) return false
        if (enableRealTimeUpdateConfig != other.enableRealTimeUpdateConfig) return false
        if (enablePeopleListControl != other.enablePeopleListControl) return false
        if (enableMatchListExpired != other.enableMatchListExpired) return false
        if (enableReport != other.enableReport) return false

        if (enablePrintLog != other.enablePrintLog) return false
        if (enableExistingPreloadAllow != other.enableExistingPreloadAllow) return false
        if (enableReuseDenyPolicy != other.enableReuseDenyPolicy) return false
        if (reusePolicyExpiredTimeSeconds != other.reusePolicyExpiredTimeSeconds) return false
        // List comparisons are element by element in order, so the same paths in another order
        // count as different.
        if (reuseDenyPolicyPathList != other.reuseDenyPolicyPathList) return false
        if (enableDownloadCompletionTag != other.enableDownloadCompletionTag) return false
        if (downloadCompletionDelaySeconds != other.downloadCompletionDelaySeconds) return false
        if (enableCheckWriteMark != other.enableCheckWriteMark) return false
        if (markWriteInterval != other.markWriteInterval) return false
        if (enableReuseAllowPolicy != other.enableReuseAllowPolicy) return false
        if (saveAllowPolicyLimit != other.saveAllowPolicyLimit) return false
        if (invalidListExpiredDayLimit != other.invalidListExpiredDayLimit) return false
        if (reportLimit != other.reportLimit) return false
        if (globalWhitelist != other.globalWhitelist) return false
        if (globalBlacklist != other.globalBlacklist) return false
        if (controlPolicies != other.controlPolicies) return false
        if (enableFirstLaunchControl != other.enableFirstLaunchControl) return false
        if (firstLaunchControlPathList != other.firstLaunchControlPathList) return false
        if (firstLaunchControlPolicies != other.firstLaunchControlPolicies) return false
        // Maps are equal when they hold the same keys with equal PictureController values,
        // whatever their iteration order.
        if (ftControlConfigs != other.ftControlConfigs) return false

        return true
    }
}
