/*
 * Base for startup trackers, keeping named events in a LazyLinkedCache that accepts either a value
 * or a supplier. A key keeps its first value unless override is passed. trackTime is trackEvent
 * with the current elapsed time as its default value.
 */
package com.kwai.performance.fluency.startup.monitor.tracker.base

import android.os.SystemClock
import app.activity4.TimelyTracer
import app.cache.LazyLinkedCache
import com.kwai.performance.fluency.startup.monitor.StartupMonitorConfig
import com.kwai.performance.monitor.base.Monitor

abstract class Tracker: Monitor<StartupMonitorConfig>() {

  @JvmField
  val mTrackEvents = LazyLinkedCache<String, Any>()

  val all
    get() = mTrackEvents.toMap()

  fun <T> getEvent(key: String) = mTrackEvents[key] as? T

  fun removeEvent(key: String) = mTrackEvents.remove(key)

  fun trackTime(
    key: String,
    elapsedRealTime: Long? = SystemClock.elapsedRealtime(),
    lazyElapsedRealTime: (() -> Long)? = null,
    override: Boolean = false
  ): Boolean {
    return trackEvent(key, elapsedRealTime, lazyElapsedRealTime, override)
  }

  override fun toString() = mTrackEvents.toString()

  fun trackEvent(
    key: String,
    value: Any?,
    lazyValue: (() -> Any?)? = null,
    override: Boolean = false) = if (override || !mTrackEvents.containsKey(key)) {
    // When enableLaunchFailedCheck is on, each stored event is traced as key_value, e.g.
    // ENTER_FOREGROUND_12345.
    monitorConfig.takeIf { it.enableLaunchFailedCheck }
      ?.run { TimelyTracer.trace("${key}_$value") }
    mTrackEvents.put(key, value, lazyValue)
    true
  } else {
    false
  }
}
