/*
 * Web sampling settings read from JSON. They extend the base rate and did_rate with per-category
 * rates, web log limits and two hit flags. Gson builds the object through its no-arg constructor,
 * so a missing key keeps the initializer value.
 */
package com.kwai.yoda.session.logger.sample

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

open class WebSampleRateItem : SampleRateItem() {
  @SerializedName("load")
  @JvmField
  var load: Float? = null

  /**
   * Off unless the JSON sets it.
   */
  @SerializedName("bridgeHit")
  @JvmField
  var bridgeHit: Boolean = false

  @SerializedName("api")
  @JvmField
  var api: Float? = null

  @SerializedName("error")
  @JvmField
  var error: Float? = null

  @SerializedName("resource")
  @JvmField
  var resource: Float? = null
  @SerializedName("event")
  @JvmField
  var event: Float? = null
  @SerializedName("custom")
  @JvmField
  var custom: Float? = null
  /**
   * Kept as a raw JSON object and never parsed into typed fields.
   */
  @SerializedName("extra")
  @JvmField
  var extra: JsonObject? = null
  @SerializedName("web_log_size")
  @JvmField
  var webLogSize: Float? = null
  @SerializedName("web_log_inter")
  @JvmField
  var webLogInter: Float? = null
  @SerializedName("web_log_per_cnt")
  @JvmField
  var webLogPerCnt: Float? = null
  /**
   * On by default, unlike bridgeHit.
   */
  @SerializedName("isHit")
  @JvmField
  var isHit: Boolean = true
  /**
   * The only rate here with a non-null default. An explicit JSON null still overwrites it.
   */
  @SerializedName("web_log")
  @JvmField
  var webLog: Float? = 1f

  // Short names the session logger fills these by: c load, d isHit, e bridgeHit, l web_log.
  var c: Float?
    get() = load
    set(value) { load = value }
  var d: Boolean
    get() = isHit
    set(value) { isHit = value }
  var e: Boolean
    get() = bridgeHit
    set(value) { bridgeHit = value }
  var l: Float?
    get() = webLog
    set(value) { webLog = value }
}
