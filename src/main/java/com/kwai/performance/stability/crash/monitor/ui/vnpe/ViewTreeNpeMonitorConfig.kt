/*
 * Holds the monitor switches, filled from JSON through the SerializedName keys; when a key is
 * absent, each flag keeps false and traceStrategy keeps 0.
 */
package com.kwai.performance.stability.crash.monitor.ui.vnpe

import com.google.gson.annotations.SerializedName

class ViewTreeNpeMonitorConfig {

  @SerializedName("enable")
  var enable: Boolean = false

  @SerializedName("monitorTouchEvent")
  var monitorTouchEvent: Boolean = false

  @SerializedName("monitorTraversalEvent")
  var monitorTraversalEvent: Boolean = false

  @SerializedName("traceStrategy")
  var traceStrategy: Int = 0

  /**
   * The text uses the spelling ViewTreeNPEMonitorConfig, not the class name's casing, so log
   * searches must match that.
   */
  override fun toString(): String = "ViewTreeNPEMonitorConfig(enable=${enable}," +
      " monitorTouchEvent=$monitorTouchEvent, monitorTraversalEvent=$monitorTraversalEvent," +
      " traceStrategy=$traceStrategy)"

}
