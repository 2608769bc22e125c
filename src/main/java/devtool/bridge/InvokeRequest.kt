/*
 * Gson-mapped generic request: the JSON keys to, method and params fill target, method and params,
 * and a missing method stays empty.
 */
package devtool.bridge

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.kwai.yoda.kernel.dev.TargetInfo

/**
 * 通用请求
 */
class InvokeRequest {
  @SerializedName("to")
  @JvmField
  var target: TargetInfo? = null

  @SerializedName("method")
  @JvmField
  var method: String = ""

  @SerializedName("params")
  @JvmField
  var params: JsonObject? = null
}
