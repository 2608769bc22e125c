/*
 * Wraps a MarkedRootPathData so Gson writes it under the rootPathData key, like the other holders.
 */
package cache.model

import com.google.gson.annotations.SerializedName
import com.kwai.performance.fluency.dynamic.disk.cache.model.MarkedRootPathData

import kotlin.jvm.JvmField

class MarkedRootPathDataHolder(
  @SerializedName("rootPathData")
  @JvmField
  val rootPathData: MarkedRootPathData
)
