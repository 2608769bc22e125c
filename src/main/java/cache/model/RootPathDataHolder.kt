/*
 * Wraps a RootPathData so Gson writes it under the rootPathData key.
 */
package cache.model

import com.google.gson.annotations.SerializedName
import com.kwai.performance.fluency.dynamic.disk.cache.model.RootPathData

import kotlin.jvm.JvmField

class RootPathDataHolder(
  @SerializedName("rootPathData")
  @JvmField
  val rootPathData: RootPathData
)
