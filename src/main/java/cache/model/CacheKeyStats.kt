/*
 * Per-key cache counters serialized by Gson; only the key is required, counts start at 0, the
 * clean mark starts false, and every field stays mutable.
 */
package cache.model

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

class CacheKeyStats(
  @SerializedName("key")
  @JvmField
  var key: String,

  @SerializedName("hitCount")
  @JvmField
  var hitCount: Int = 0,

  @SerializedName("missCount")
  @JvmField
  var missCount: Int = 0,

  @SerializedName("loginNoUseCount")
  @JvmField
  var loginNoUseCount: Int = 0,

  @SerializedName("hasMarkedClean")
  @JvmField
  var hasMarkedClean: Boolean = false
)
