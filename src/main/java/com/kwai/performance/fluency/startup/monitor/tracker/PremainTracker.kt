/*
 * Records the PREMAIN time just before the application attaches its context, resolving the value
 * lazily.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import activitymonitor.BundleConfig
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker

class PremainTracker : Tracker() {
  override fun onApplicationPreAttachContext() {
    super.onApplicationPreAttachContext()

    // No time is passed directly; the supplier uses the configured launch time invoker and falls
    // back to BundleConfig when no invoker is set.
    trackTime("PREMAIN", elapsedRealTime = null, lazyElapsedRealTime = {
      monitorConfig.launchTimeInvoker?.invoke() ?: BundleConfig.getElapsedRealtime()
    })
  }
}
