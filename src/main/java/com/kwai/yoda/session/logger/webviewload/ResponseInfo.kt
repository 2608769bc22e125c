/*
 * Counts hits in AtomicInteger fields that start at 0, so concurrent increments need no lock; Gson
 * writes each counter as its current integer value.
 */
package com.kwai.yoda.session.logger.webviewload

import com.google.gson.annotations.SerializedName
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.JvmField

// prefetch 信息
@Suppress("unused")
class ResponseInfo {

    /// 总命中次数 ///

    @SerializedName("cnt")
    @JvmField
    var cnt = AtomicInteger(0)

    @SerializedName("prefetch_cnt")
    @JvmField
    var prefetchCnt = AtomicInteger(0)

    @SerializedName("disk_cnt")
    @JvmField
    var diskCnt = AtomicInteger(0)

    @SerializedName("memory_cnt")
    @JvmField
    var memoryCnt = AtomicInteger(0)
}
