/*
 * Monitor subclass whose init runs the base init, posts an empty task to MainThreadExecutor2 with
 * a one-minute delay, then passes the config to JvmtiHelper.
 */
package com.kwai.performance.stability.artti.monitor

import com.kwai.performance.monitor.base.CommonConfig
import com.kwai.performance.monitor.base.Monitor
import app.stability.artti.ArttiMonitorConfig
import mainthread.MainThreadExecutor2
import java.util.concurrent.TimeUnit

class ArttiMonitor : Monitor<ArttiMonitorConfig>() {

  override fun init(commonConfig: CommonConfig, monitorConfig: ArttiMonitorConfig) {
    super.init(commonConfig, monitorConfig)
    ensureWorkerHandlerLoaded()
    JvmtiHelper.setArttiMonitorConfig(monitorConfig)
  }

  fun ensureWorkerHandlerLoaded() {
    // The posted task is empty, so posting it is this method's only effect.
    MainThreadExecutor2.postDelayed({ }, TimeUnit.MINUTES.toMillis(1))
  }

}
