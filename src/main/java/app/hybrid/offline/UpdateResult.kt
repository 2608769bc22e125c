/*
 * Builds the Gson-mapped report of one offline package update outcome. Each Factory method creates
 * a fresh instance and copies id, version and load type from a request or match info. It sets
 * resultType to a fixed label, or for errors to the label from YodaError.toResultType. setTimings
 * then fills the two elapsed-time fields from an end time taken when it is called. downloadTime is
 * not set anywhere here and stays 0 unless a caller writes it.
 */
package app.hybrid.offline

import android.os.SystemClock
import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.YodaError
import com.kwai.yoda.offline.log.DownloadStatusInfo
import app.offline.OfflinePackageMatchInfo
import app.offline.OfflinePackageRequest

/**
 * 数据上报模型
 */
class UpdateResult {
    /**
     * hy id
     */
    @JvmField
    @SerializedName("hy_id")
    var hyId = ""

    /**
     * hy version
     */
    @JvmField
    @SerializedName("hy_version")
    var hyVersion = 0

    /**
     * 更新结果 Available | Success | Clean | Remove | Error
     */
    @JvmField
    @SerializedName("result_type")
    var resultType = "OTHER"

    /**
     * 是否细粒度更新
     */
    @JvmField
    @SerializedName("is_patch")
    var isPatch = false

    /**
     * 更新耗时
     */
    @JvmField
    @SerializedName("update_time")
    var updateTime: Long = 0

    /**
     * 启动到更新耗时
     */
    @JvmField
    @SerializedName("startup_to_update")
    var startupToUpdate: Long = 0

    /**
     * 下载耗时
     */
    @JvmField
    @SerializedName("download_time")
    var downloadTime: Long = 0

    /**
     * 失败原因
     */
    @JvmField
    @SerializedName("error_msg")
    var errorMsg: String? = null

    /**
     * 包大小
     */
    @JvmField
    @SerializedName("size")
    var size: Long = 0

    /**
     * 加载类型
     */
    @JvmField
    @SerializedName("load_type")
    var loadType = 0

    @JvmField
    @SerializedName("download_status_info")
    var downloadStatusInfo: DownloadStatusInfo? = null

    /**
     * Both start times must be SystemClock.elapsedRealtime readings, since the end time comes from
     * that clock. Each difference is written only when the end is strictly later, so otherwise the
     * field keeps its earlier value, 0 by default. Example: starts 1000 and 4000 with end 4500
     * give startupToUpdate 3500 and updateTime 500.
     */
    fun setTimings(App_startTime: Long, Update_startTime: Long) {
        if (PatchProxy.isSupport(UpdateResult::class.java) && PatchProxy.applyVoidTwoRefs(App_startTime, Update_startTime, this, UpdateResult::class.java, "1")) {
            return
        }
        val endTime: Long = SystemClock.elapsedRealtime()
        // A negative reading leaves both fields untouched.
        if (endTime < 0) {
            return
        }
        if (endTime > App_startTime) {
            startupToUpdate = endTime - App_startTime
        }
        if (endTime > Update_startTime) {
            updateTime = endTime - Update_startTime
        }
    }

    companion object Factory {
        @JvmStatic
        fun ofSuccess(item: OfflinePackageRequest): UpdateResult {
            // Any value other than the PatchProxyResult class object is returned as the result,
            // and the body below is skipped. Every factory here uses the same check.
            val proxyResult = PatchProxy.applyOneRefs(item, this, UpdateResult.Factory::class.java, "1")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as UpdateResult
            }
            val result = UpdateResult()
            result.hyId = item.hyId
            result.hyVersion = item.version
            result.resultType = "SUCCESS"
            // Only this factory copies downloadStatusInfo, and errorMsg stays null.
            result.downloadStatusInfo = item.downloadStatusInfo
            result.loadType = item.loadType
            return result
        }

        @JvmStatic
        fun ofError(error: YodaError, item: OfflinePackageRequest): UpdateResult {
            val proxyResult = PatchProxy.applyTwoRefs(error, item, this, UpdateResult.Factory::class.java, "2")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as UpdateResult
            }
            val result = UpdateResult()
            result.hyId = item.hyId
            result.hyVersion = item.version
            // The label comes from the error itself, so it is not fixed as it is in the other
            // factories.
            result.resultType = error.toResultType()
            result.errorMsg = error.message
            result.loadType = item.loadType
            return result
        }

        @JvmStatic
        fun ofRemove(item: OfflinePackageRequest): UpdateResult {
            val proxyResult = PatchProxy.applyOneRefs(item, this, UpdateResult.Factory::class.java, "3")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as UpdateResult
            }
            val result = UpdateResult()
            result.hyId = item.hyId
            result.hyVersion = item.version
            result.resultType = "REMOVE"
            // ofRemove and ofClean store a fixed explanatory text in errorMsg.
            result.errorMsg = "The package is deprecated"
            result.loadType = item.loadType
            return result
        }

        @JvmStatic
        fun ofAvailable(item: OfflinePackageMatchInfo): UpdateResult {
            val proxyResult = PatchProxy.applyOneRefs(item, this, UpdateResult.Factory::class.java, "4")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as UpdateResult
            }
            val result = UpdateResult()
            result.hyId = item.hyId
            result.hyVersion = item.version
            result.resultType = "AVAILABLE"
            // Only ofAvailable sets size and isPatch; isPatch is true just when installMode equals
            // 2.
            result.size = item.size
            result.loadType = item.loadType
            result.isPatch = item.installMode == 2
            return result
        }

        @JvmStatic
        fun ofClean(item: OfflinePackageMatchInfo): UpdateResult {
            val proxyResult = PatchProxy.applyOneRefs(item, this, UpdateResult.Factory::class.java, "5")
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as UpdateResult
            }
            val result = UpdateResult()
            result.hyId = item.hyId
            result.hyVersion = item.version
            result.resultType = "CLEAN"
            result.errorMsg = "The package or manifest file was not exists"
            result.loadType = item.loadType
            return result
        }
    }
}
