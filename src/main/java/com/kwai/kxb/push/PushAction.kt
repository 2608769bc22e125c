/*
 * Gson model of a push command; reading either field before Gson sets it throws.
 */
package com.kwai.kxb.push

import com.google.gson.annotations.SerializedName

class PushAction {
  @SerializedName("type")
  lateinit var type: String

  @SerializedName("params")
  lateinit var params: PushActionParams
}
