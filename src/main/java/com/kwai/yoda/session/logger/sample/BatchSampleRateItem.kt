/*
 * Batch sampling rates read from JSON, one per batch category, on top of the inherited rate and
 * did_rate. Each rate stays null when its key is missing.
 */
package com.kwai.yoda.session.logger.sample

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class BatchSampleRateItem : SampleRateItem() {
  @SerializedName("bridge")
  @JvmField
  var bridge: Float? = null
  @SerializedName("bridge_api")
  @JvmField
  var bridgeApi: Float? = null
  @SerializedName("bridge_risk")
  @JvmField
  var bridgeRisk: Float? = null
  @SerializedName("bridge_params")
  @JvmField
  var bridgeParams: Float? = null
  @SerializedName("screen_white_check")
  @JvmField
  var screenWhiteCheck: Float? = null
  @SerializedName("web_log")
  @JvmField
  var webLog: Float? = null
}
