/*
 * Carries the parameters of a push action as Gson reads them from snake_case JSON keys, and gives
 * them value semantics: equals checks all five fields in declaration order and stops at the first
 * difference, while hashCode folds the same five fields with the usual 31 multiplier.
 */
package com.kwai.framework.kxb.push

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class PushActionParams(
    /**
     * 包ID
     */
    @SerializedName("bundle_id")
    val bundleId: String,

    /**
     * 包版本号
     */
    @SerializedName("bundle_version_code")
    val versionCode: Int,

    /**
     * 包版本名
     */
    @SerializedName("bundle_version_name")
    val versionName: String,

    /**
     * 任务ID
     */
    @SerializedName("task_id")
    val taskId: Long,

    /**
     * 请求接口的间隔（秒）
     */
    @SerializedName("request_api_interval")
    val requestApiInterval: Long,
) {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.applyOneRefs(other, this, PushActionParams::class.java, "4")
        if (result != PatchProxyResult::class.java) return result as Boolean

        // Identity short-circuits before any field comparison; a null or an object of another type
        // then falls to the !is branch and yields false.
        if (this === other) return true

        return when (other) {
            !is PushActionParams -> false
            else -> {
                when {
                    bundleId != other.bundleId -> false
                    versionCode != other.versionCode -> false
                    versionName != other.versionName -> false
                    taskId != other.taskId -> false
                    requestApiInterval != other.requestApiInterval -> false
                    else -> true
                }
            }
        }
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.apply(null, this, PushActionParams::class.java, "3")
        if (proxyResult != PatchProxyResult::class.java) return (proxyResult as Number).toInt()

        var result = bundleId.hashCode()
        // versionCode is already an Int, so it is added directly; the Long fields go through
        // Long.hashCode, which mixes their high and low 32 bits.
        result = 31 * result + versionCode
        result = 31 * result + versionName.hashCode()
        result = 31 * result + taskId.hashCode()
        result = 31 * result + requestApiInterval.hashCode()
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.apply(null, this, PushActionParams::class.java, "2")
        if (result != PatchProxyResult::class.java) return result as String

        // The interval is printed under the label requestApiIntervalInSeconds, naming its unit in
        // seconds rather than the property name.
        return "PushActionParams(bundleId=$bundleId, versionCode=$versionCode, versionName=$versionName, taskId=$taskId, requestApiIntervalInSeconds=$requestApiInterval)"
    }
}
