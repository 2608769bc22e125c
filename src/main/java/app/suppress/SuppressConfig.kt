/*
 * Read by Gson; paths stays an empty list when the JSON has no paths key.
 */
package app.suppress

import com.google.gson.annotations.SerializedName

/**
 * 前台时需要压制写入的磁盘路径配置（switch "AndroidDynamicDiskSuppressConfig"）。
 */
class SuppressConfig {
    @SerializedName("paths")
    var paths: List<String> = emptyList()
}
