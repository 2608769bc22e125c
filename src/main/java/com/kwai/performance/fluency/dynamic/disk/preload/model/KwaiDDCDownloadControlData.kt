/*
 * Holds one download control record that Gson reads and writes through the @SerializedName keys.
 * It replaces the data class's default equals, hashCode and toString with hand-written versions.
 * Each of them first calls PatchProxy with its own id string ("10", "9" and "8"). It falls back to
 * its field-by-field logic only when PatchProxy returns the PatchProxyResult class object itself.
 * All three cover the same eighteen properties, which keeps equals and hashCode consistent.
 */
package com.kwai.performance.fluency.dynamic.disk.preload.model

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * Every parameter has a default, so Kotlin also provides a no-argument constructor, and Gson can
 * keep these defaults for keys missing from the JSON. The downloadUrl property is bound to the
 * JSON key "bizId". copy and componentN still come from the data class.
 */
data class KwaiDDCDownloadControlData(
    @SerializedName("priority")
    var priority: Int = -1,

    @SerializedName("bizType")
    var bizType: String = "",

    @SerializedName("bizFT")
    var bizFt: String = "",

    @SerializedName("bizId")
    var downloadUrl: String = "",

    @SerializedName("ftList")
    var ftList: List<String> = ArrayList(),

    @SerializedName("diskCachePath")
    var diskCachePath: String = "",

    @SerializedName("diskCacheKey")
    var diskCacheKey: String = "NULL",

    @SerializedName("isActivity")
    var isActivity: Int = 0,

    @SerializedName("activityExpireTime")
    var activityExpireTime: Long = -1,

    @SerializedName("totalRange")
    var totalRange: Int = -1,

    @SerializedName("topNRange")
    var topNRange: Int = -1,

    @SerializedName("curRange")
    var curRange: Int = -1,

    @SerializedName("policy")
    var policy: Int = KwaiDDCPreloadControlType.Ineffective.value, // KwaiDDCPreloadControlType

    @SerializedName("isUsed")
    var isUsed: Int = -1,

    @SerializedName("isCleaned")
    var isCleaned: Int = -1,

    @SerializedName("lastWriteTimeInterval")
    var lastWriteTimeInterval: Long = 0,

    @SerializedName("pathWriteCheckResult")
    var pathWriteCheckResult: Int = KwaiDDCPathWriteCheckResult.Default.value, // KwaiDDCPathWriteCheckResult

    @SerializedName("controlLatency")
    var controlLatency: Long = -1 // 当前获取控制策略耗时
) {

    override fun hashCode(): Int {
        // Any result other than the PatchProxyResult class sentinel is taken as the hash,
        // converted through Number.
        val proxyResult = PatchProxy.apply(null, this, KwaiDDCDownloadControlData::class.java, "9")
        if (proxyResult !== PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }
        // Folds the properties in the same order that equals compares them, multiplying by 31
        // before each addition. For example, priority 2 with a bizType hash of h gives 62 + h
        // after the second step. Int overflow wraps silently.
        var result = priority
        result = 31 * result + bizType.hashCode()
        result = 31 * result + bizFt.hashCode()
        result = 31 * result + downloadUrl.hashCode()
        result = 31 * result + ftList.hashCode()
        result = 31 * result + diskCachePath.hashCode()
        result = 31 * result + diskCacheKey.hashCode()
        // Int properties are added as they are. Long properties go through hashCode, which folds
        // their high and low 32 bits into one Int.
        result = 31 * result + isActivity
        result = 31 * result + activityExpireTime.hashCode()
        result = 31 * result + totalRange
        result = 31 * result + topNRange
        result = 31 * result + curRange
        result = 31 * result + policy
        result = 31 * result + isUsed
        result = 31 * result + isCleaned
        result = 31 * result + lastWriteTimeInterval.hashCode()
        result = 31 * result + pathWriteCheckResult
        result = 31 * result + controlLatency.hashCode()
        // Every property is a var, so this value changes whenever any of them is reassigned.
        return result
    }

    override fun equals(other: Any?): Boolean {
        // applyOneRefs also passes the compared object, and a non-sentinel result is used as the
        // answer directly.
        val proxyResult = PatchProxy.applyOneRefs(other, this, KwaiDDCDownloadControlData::class.java, "10")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }

        // The identity check returns early; the type check also rejects null.
        if (this === other) return true
        if (other !is KwaiDDCDownloadControlData) return false

        // Returns false at the first differing property. A property added to the class must be
        // added here and in hashCode together.
        if (priority != other.priority) return false
        if (bizType != other.bizType) return false
        if (bizFt != other.bizFt) return false
        if (downloadUrl != other.downloadUrl) return false
        // List equality is element by element in order, so the same strings in another order make
        // the records unequal.
        if (ftList != other.ftList) return false
        if (diskCachePath != other.diskCachePath) return false
        if (diskCacheKey != other.diskCacheKey) return false
        if (isActivity != other.isActivity) return false
        if (activityExpireTime != other.activityExpireTime) return false
        if (totalRange != other.totalRange) return false
        if (topNRange != other.topNRange) return false
        if (curRange != other.curRange) return false
        if (policy != other.policy) return false
        if (isUsed != other.isUsed) return false
        if (isCleaned != other.isCleaned) return false
        if (lastWriteTimeInterval != other.lastWriteTimeInterval) return false
        if (pathWriteCheckResult != other.pathWriteCheckResult) return false
        if (controlLatency != other.controlLatency) return false

        return true
    }

    override fun toString(): String {
        // Same PatchProxy sentinel check as hashCode, under id "8".
        val proxyResult = PatchProxy.apply(null, this, KwaiDDCDownloadControlData::class.java, "8")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as String
        }
        // Lists every property in declaration order. The value read from "bizId" appears under the
        // label downloadUrl.
        return "KwaiDDCDownloadControlData(priority=$priority, bizType=$bizType, bizFt=$bizFt, " +
                "downloadUrl=$downloadUrl, ftList=$ftList, " +
                "diskCachePath=$diskCachePath, diskCacheKey=$diskCacheKey, " +
                "isActivity=$isActivity, activityExpireTime=$activityExpireTime, " +
                "totalRange=$totalRange, topNRange=$topNRange, curRange=$curRange, policy=$policy, " +
                "isUsed=$isUsed, isCleaned=$isCleaned, lastWriteTimeInterval=$lastWriteTimeInterval, " +
                "pathWriteCheckResult=$pathWriteCheckResult, " +
                "controlLatency=$controlLatency)"
    }
}
