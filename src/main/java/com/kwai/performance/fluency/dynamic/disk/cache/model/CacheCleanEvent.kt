/*
 * Gson-serializable event carrying a list of RootPathDataHolder records under the key
 * cacheCleanDatas.
 */
package com.kwai.performance.fluency.dynamic.disk.cache.model

import cache.model.RootPathDataHolder
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class CacheCleanEvent(
    @SerializedName("cacheCleanDatas") @JvmField val cacheCleanDatas: List<RootPathDataHolder>
)
