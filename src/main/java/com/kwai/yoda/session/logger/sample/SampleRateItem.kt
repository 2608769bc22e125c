package com.kwai.yoda.session.logger.sample

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 * A null rate means the key was absent from the parsed JSON.
 */
open class SampleRateItem {
  @SerializedName("rate")
  @JvmField
  var rate: Float? = null
  @SerializedName("did_rate")
  @JvmField
  var didRate: Float? = null

  // Short names the session logger uses for rate and did_rate.
  var a: Float?
    get() = rate
    set(value) { rate = value }
  var b: Float?
    get() = didRate
    set(value) { didRate = value }
}
