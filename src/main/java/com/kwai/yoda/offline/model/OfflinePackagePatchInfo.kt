/*
 * One diff download: the older version it applies to, its URL, md5 and size; -1 marks numbers the
 * server did not set.
 */
package com.kwai.yoda.offline.model

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class OfflinePackagePatchInfo {

    // 增量包diff对应的老版本号
    @SerializedName("sourceVersion")
    @JvmField
    var sourceVersion: Int = -1

    // 增量包diff下载地址
    @SerializedName("url")
    @JvmField
    var url: String = ""

    // 增量包diff下载地址对应md5
    @SerializedName("md5")
    @JvmField
    var md5: String = ""

    // 增量包diff下载地址对应包大小
    @SerializedName("size")
    @JvmField
    var size = -1L
}
