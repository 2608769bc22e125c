/*
 * Gson-mapped generic response that carries the request's to, method and params, plus an integer
 * result that defaults to 0 and an optional message.
 */
package devtool.bridge

import com.google.gson.annotations.SerializedName
import com.kwai.yoda.kernel.dev.TargetInfo

/**
 * 通用响应
 */
class InvokeResponse {
  @SerializedName("to")
  @JvmField
  var target: TargetInfo? = null

  @SerializedName("method")
  @JvmField
  var method: String = ""

  @SerializedName("params")
  @JvmField
  var params: Any? = null

  @SerializedName("result")
  @JvmField
  var result: Int = 0

  @SerializedName("message")
  @JvmField
  var message: String? = null
}
