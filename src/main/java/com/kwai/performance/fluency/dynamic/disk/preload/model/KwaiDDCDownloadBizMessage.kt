/*
 * Describes one disk-cache download for preloading as a mutable data class. Every field has a
 * default, so callers set only what they need.
 */
package com.kwai.performance.fluency.dynamic.disk.preload.model

import androidx.annotation.Keep

@Keep
data class KwaiDDCDownloadBizMessage(
        var bizType: String = "",
        var bizFt: String = "",
        var downloadUrl: String = "",
        var ftList: List<String> = ArrayList(),
        var diskCachePath: String = "",
        var diskCacheKey: String = "NULL",
        var isActivity: Boolean = false,
        var activityExpireTime: Long = -1,
        var totalRange: Int = -1,
        var topNRange: Int = -1,
        var curRange: Int = -1,
        var customParams: Map<String, Any> = HashMap(),
        var diskDDCCachePath: String = "",
        var downloadPriority: Int = -1,
        var isCustomWhitelist: Boolean = false,
        var lastAccessTimeSeconds: Long = 0,
        var isExisting: Boolean = false
)
