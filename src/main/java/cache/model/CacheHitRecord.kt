/*
 * Gson-serialized result of one cache lookup: the key, its path and whether it hit.
 */
package cache.model

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

class CacheHitRecord(
  @SerializedName("key")
  @JvmField
  val key: String,

  @SerializedName("path")
  @JvmField
  val path: String,

  @SerializedName("hit")
  @JvmField
  val hit: Boolean
)
