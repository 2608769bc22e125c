/*
 * Gson-mapped result for one package: id, version, result type, patch flag, error message, load
 * type and download status. Here hyVersion and loadType are strings. resultType stays "OTHER"
 * unless a caller overwrites it.
 */
package app.hybrid.offline

import com.google.gson.annotations.SerializedName
import com.kwai.yoda.offline.log.DownloadStatusInfo

internal class PackageResult {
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
    var hyVersion = ""

    /**
     * 更新结果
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
     * 失败原因
     */
    @JvmField
    @SerializedName("error_msg")
    var errorMsg: String? = null

    /**
     * 加载类型
     */
    @JvmField
    @SerializedName("load_type")
    var loadType = ""

    @JvmField
    @SerializedName("download_status_info")
    var downloadStatusInfo: DownloadStatusInfo? = null
}
