/*
 * Wraps a CacheRootPathData so Gson writes it under the rootPathData key.
 */
package cache.model

import com.google.gson.annotations.SerializedName
import com.kwai.performance.fluency.dynamic.disk.cache.model.CacheRootPathData

import kotlin.jvm.JvmField

class CacheRootPathDataHolder(
  @SerializedName("rootPathData")
  @JvmField
  val rootPathData: CacheRootPathData
)
