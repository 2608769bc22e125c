/*
 * Gson-serializable event pairing a list of CacheRootPathDataHolder records with a costTime value.
 */
package com.kwai.performance.fluency.dynamic.disk.cache.model

import cache.model.CacheRootPathDataHolder
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class CacheUseEvent(
    @SerializedName("cacheUseDatas") @JvmField val cacheUseDatas: List<CacheRootPathDataHolder>,
    @SerializedName("costTime") @JvmField val costTime: Long
)
