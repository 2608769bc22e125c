/*
 * Sends SDK statistics to the incubator's logger, gated by three switches. init sets the logger
 * and the switches, turning all of them on in debug or reading remote flags that default to false;
 * until then launchAction and runtimeFatal send nothing. Both reports build a small JSON object
 * and report it under code 13 and the misaren_sdk_stat key.
 */
package com.kwai.soc.arch.misaren.core.internal.util

import android.util.Log
import com.google.gson.JsonObject
import com.kwai.soc.arch.misaren.base.util.LogUtil
import com.kwai.soc.arch.misaren.core.Logger
import com.kwai.soc.arch.misaren.core.MisarenIncubator
import misaren.TaskRunner

object Monitor {

  const val TAG = "Monitor"

  var logger: Logger? = null

  var launchActionSampling: Boolean = false
  var runtimeFatalSampling: Boolean = false
  var ioMonitorEnabled: Boolean = false

  /**
   * In a debug config, or when the misaren.sdk.stat tag is loggable, every switch is turned on and
   * the remote flags are skipped.
   */
  private val forceEnable: Boolean by lazy {
    LogUtil.config.isDebug() || Log.isLoggable("misaren.sdk.stat", Log.DEBUG)
  }

  private val ioStat: IOStat by lazy {
    IOStat()
  }

  fun init(incubator: MisarenIncubator) {
    // Returns early once a logger is set, so only the first init with a non-null logger fixes the
    // switches.
    if (logger != null) {
      return
    }
    logger = incubator.logger
    if (forceEnable) {
      launchActionSampling = true
      runtimeFatalSampling = true
      ioMonitorEnabled = true
    } else {
      incubator.fetcher.apply {
        launchActionSampling =
          getBoolean("misaren_sdk_stat_sampling_for_launch_action", false)
        runtimeFatalSampling =
          getBoolean("misaren_sdk_stat_sampling_for_runtime_fatal", false)
        ioMonitorEnabled =
          getBoolean("misaren_io_monitor_enable", false)
      }
    }
  }

  fun launchAction(value: String, map: Map<String, Long>? = null) {
    if (launchActionSampling && logger != null) {
      val logStr = JsonObject().apply {
        addProperty("type", "launch_action")
        addProperty("value", value)
        // Extra entries are added after type and value, so a map key named type or value replaces
        // those fields.
        map?.entries?.forEach { addProperty(it.key, it.value) }
      }.toString()
      logger!!.report(
        13,
        "misaren_sdk_stat",
        logStr
      )
      LogUtil.debug(TAG) { "key[misaren_sdk_stat] ->>> $logStr" }
    }
  }

  fun runtimeFatal(value: String, payload: String? = null) {
    if (runtimeFatalSampling && logger != null) {
      val logStr = JsonObject().apply {
        addProperty("type", "runtime_fatal")
        addProperty("value", value)
        if (payload != null) {
          addProperty("payload", payload)
        }
      }.toString()
      logger!!.report(
        13,
        "misaren_sdk_stat",
        logStr
      )
      LogUtil.debug(TAG) { "key[misaren_sdk_stat] ->>> $logStr" }
    }
  }

  fun onSDKRunning(w: TaskRunner, p: MisarenIncubator.PersistStore, logger: Logger) {
    // The reportAndReset call is queued on the worker before the shared IOStat is started, and it
    // runs whether or not IO monitoring is on.
    w.post({
      IOStat.reportAndReset(p, logger)
    })
    ioStatIfEnabled()?.start(w, p)
  }

  /**
   * The lazy IOStat is only built the first time this is asked for while IO monitoring is enabled.
   */
  internal fun ioStatIfEnabled(): IOStat? = if (ioMonitorEnabled) ioStat else null

  /** The IO statistics while IO monitoring is on, else null. */
  internal val ioStatIfEnabled: IOStat?
    get() = ioStatIfEnabled()

  /** This monitor, for callers that reach it through an instance. */
  @JvmStatic
  val instance: Monitor
    get() = this

}
