// Web dev-tool message address (outside code): which page or frame a dev-tool message is for.
package com.kwai.yoda.kernel.dev

import com.google.gson.annotations.SerializedName

/** Addressee of a dev-tool message: the target's id and kind. */
class TargetInfo {
  @SerializedName("id")
  @JvmField
  var id: String? = null

  @SerializedName("type")
  @JvmField
  var type: String? = null
}
