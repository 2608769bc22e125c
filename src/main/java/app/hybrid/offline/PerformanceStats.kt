/*
 * Gson-mapped cost figures for an offline package. size defaults to 0, while the three timing
 * fields stay null until set.
 */
package app.hybrid.offline

import com.google.gson.annotations.SerializedName

/**
 * 离线包性能消耗统计
 */
class PerformanceStats {
    @JvmField
    @SerializedName("size")
    var size: Long = 0

    @JvmField
    @SerializedName("update_time")
    var updateTime: Long? = null

    @JvmField
    @SerializedName("startup_time")
    var startupTime: Long? = null

    @JvmField
    @SerializedName("download_cost")
    var downloadCost: Long? = null
}
