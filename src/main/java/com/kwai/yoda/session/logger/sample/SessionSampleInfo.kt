package com.kwai.yoda.session.logger.sample

import com.google.gson.annotations.SerializedName
import com.kwai.yoda.session.logger.LoggerSwitch
import kotlin.jvm.JvmField

/**
 * Both parts are nullable; callers must handle a missing hit or sample_rules.
 */
class SessionSampleInfo {
  // 私有事件
  @SerializedName("hit")
  @JvmField
  var hit: LoggerSwitch? = null
  // 采样比例
  @SerializedName("sample_rules")
  @JvmField
  var sampleRules: LoggerSampleRate? = null

  // Short names the session logger fills these by: a the rules, b the hit.
  var a: LoggerSampleRate?
    get() = sampleRules
    set(value) { sampleRules = value }
  var b: LoggerSwitch?
    get() = hit
    set(value) { hit = value }
}
