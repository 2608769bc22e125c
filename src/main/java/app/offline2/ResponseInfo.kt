/*
 * Gson mapping of a stored response's status, Content-Type, headers and alias.
 */
package app.offline2

import com.google.gson.annotations.SerializedName

class ResponseInfo {

  @SerializedName(value = "Status")
  @JvmField
  var status: Int = 0

  @SerializedName(value = "Content-Type")
  @JvmField
  var contentType: String = ""

  @SerializedName(value = "headers")
  @JvmField
  var headers: MutableMap<String, String> = mutableMapOf()

  /**
   * The setter is private, so outside code can only read alias.
   */
  @SerializedName(value = "alias")
  var alias: String = ""
    private set
}
