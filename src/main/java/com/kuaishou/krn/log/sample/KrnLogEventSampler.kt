/*
 * Decides which log events get reported by matching the event key against sample configs. The
 * configs are read once, on first use, from the config store under "kds_log_event_sample". Keys
 * without a config always pass, and configured keys pass at random.
 */
package com.kuaishou.krn.log.sample

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.kuaishou.krn.KrnInternalManager
import app.ixbetra.ConfigStore
import vu.MediaSourceBinder

public object KrnLogEventSampler : MediaSourceBinder {

  public class SampleConfig {
    @SerializedName("custom_event_key")
    lateinit var eventKey: String

    @SerializedName("sample_ratio")
    var sampleRatio = 0.0
  }

  /**
   * Falls back to an empty list when the store or the looked-up value is null. In that case
   * needSample is false and shouldReport is true for every key.
   */
  private val mLogConfigList: List<SampleConfig> by lazy {
    val configStore: ConfigStore? = KrnInternalManager.Companion.getInstance().getConfigStore()
      configStore?.getConfig("kds_log_event_sample",
        object : TypeToken<List<SampleConfig>>() {}.type, emptyList()
      ) ?: emptyList()
  }

  public val sampleConfigs: List<SampleConfig>
    get() = mLogConfigList

  public override fun needSample(key: String, value: Any): Boolean =
    sampleConfigs.any { config -> config.eventKey == key }

  public override fun shouldReport(key: String, value: Any): Boolean {
    val config = sampleConfigs.firstOrNull { it.eventKey == key }

    // Math.random() returns a value in [0, 1), so a ratio of 0.25 passes about one call in four
    // and a ratio of 1 or more passes every call. When keys repeat, only the first matching config
    // counts.
    return config == null || Math.random().compareTo(config.sampleRatio) <= 0
  }
}
