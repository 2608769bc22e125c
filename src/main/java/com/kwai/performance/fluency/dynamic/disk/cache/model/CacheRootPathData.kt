/*
 * Mutable record of statistics for one cache root path, serialized by Gson under the keys given in
 * @SerializedName. @JvmField exposes each var to Java as a plain public field rather than a getter
 * and setter. It has no defaults, so every value must be passed at construction.
 */
package com.kwai.performance.fluency.dynamic.disk.cache.model

import cache.model.CacheKeyStats
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class CacheRootPathData(
    @SerializedName("path") @JvmField var path: String,
    @SerializedName("entryCount") @JvmField var entryCount: Int,
    @SerializedName("totalUseSize") @JvmField var totalUseSize: Long,
    @SerializedName("totalUseSizeNotExisted") @JvmField var totalUseSizeNotExisted: Long,
    @SerializedName("currentCacheSize") @JvmField var currentCacheSize: Long,
    @SerializedName("reportDays") @JvmField var reportDays: Int,
    @SerializedName("maxCacheSize") @JvmField var maxCacheSize: Long,
    @SerializedName("hitCount") @JvmField var hitCount: Int,
    @SerializedName("missCount") @JvmField var missCount: Int,
    @SerializedName("missKeyCount") @JvmField var missKeyCount: Int,
    @SerializedName("missKeyCountNotExisted") @JvmField var missKeyCountNotExisted: Int,
    @SerializedName("accessKeyCount") @JvmField var accessKeyCount: Int,
    @SerializedName("accessKeyCountNotExisted") @JvmField var accessKeyCountNotExisted: Int,
    @SerializedName("keyCount") @JvmField var keyCount: Int,
    @SerializedName("pathConfig") @JvmField var pathConfig: PathConfig,
    @SerializedName("keyDataArray") @JvmField var keyDataArray: MutableList<CacheKeyStats>,
)
