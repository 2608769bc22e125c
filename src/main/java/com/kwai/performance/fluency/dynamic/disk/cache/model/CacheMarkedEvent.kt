/*
 * Gson-serializable event carrying MarkedRootPathDataHolder records under the key
 * markedCacheUseDatas.
 */
package com.kwai.performance.fluency.dynamic.disk.cache.model

import cache.model.MarkedRootPathDataHolder
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class CacheMarkedEvent(
    @SerializedName("markedCacheUseDatas") @JvmField val markedCacheUseDatas: List<MarkedRootPathDataHolder>
)
