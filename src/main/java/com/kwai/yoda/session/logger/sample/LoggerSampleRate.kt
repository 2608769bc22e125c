/*
 * Groups the three JSON sections of sampling rules: web, batch and summary. Any section is null
 * when its key is missing, and the short getters only pass these fields through.
 */
package com.kwai.yoda.session.logger.sample

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class LoggerSampleRate {
  @SerializedName("web_rate")
  @JvmField
  var webRate: WebSampleRateItem? = null
  @SerializedName("batch_rate")
  @JvmField
  var batchRate: BatchSampleRateItem? = null
  @SerializedName("summary_rate")
  @JvmField
  var summaryRate: SampleRateItem? = null

  // Short names the session logger reads these sections by.
  val a: BatchSampleRateItem?
    get() = batchRate
  val b: SampleRateItem?
    get() = summaryRate
  val c: WebSampleRateItem?
    get() = webRate
}
