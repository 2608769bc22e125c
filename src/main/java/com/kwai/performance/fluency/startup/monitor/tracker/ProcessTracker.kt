/*
 * Watches the whole process through its lifecycle, using ON_STOP for background bookkeeping and
 * ON_START for foreground handling. Going to the background stamps mProcessStopTime and records
 * ENTER_BACKGROUND. Coming to the foreground records ENTER_FOREGROUND. If the process was away
 * longer than MAX_BACKGROUND_TIME, it also resets tracking to HOT mode and rebuilds the startup
 * source events from the current activity. The LifecycleSender methods forward to a delegate,
 * whose resetTrack result decides whether that hot start is recorded.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.startup.StartupInfo
import app.startup.getStartupInfo
import app.startup.setLockMode
import app.startup.setTertiaryMode
import app.track.lifecycle.LifecycleSender
import app.track.lifecycle.LifecycleSenderDelegate
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import com.kwai.performance.monitor.base.MonitorManager
import com.kwai.performance.monitor.base.getCurrentActivity
import com.kwai.performance.monitor.base.registerProcessLifecycleObserver
import java.lang.ref.WeakReference

class ProcessTracker : Tracker(), LifecycleSender, LifecycleEventObserver {

  companion object {
    /**
     * Milliseconds, compared against elapsedRealtime differences: 30 * 1000 = 30000 ms, the 30
     * seconds named in ACTIVITY_RESUME_DETAILS.
     */
    const val MAX_BACKGROUND_TIME = 30 * 1000
    const val TAG = "ProcessTracker"
    const val ACTIVITY_RESUME_DETAILS = "Activity resume. (Stays in background more than 30 seconds)."
  }

  /**
   * Stays 0 until the first background transition; onForeground treats 0 as never backgrounded and
   * skips the hot-start path.
   */
  @JvmField
  var mProcessStopTime: Long = 0

  override fun onApplicationPostCreate() {
    super.onApplicationPostCreate()
    // Registration happens only after Application creation, so no foreground or background events
    // are seen before then.
    MonitorManager.getApplication().registerProcessLifecycleObserver(this)
  }

  fun onBackground() {
    setTertiaryMode(true)
    mProcessStopTime = SystemClock.elapsedRealtime()
    // With override set, each trip to the background replaces the earlier ENTER_BACKGROUND time
    // before the track is finished.
    trackTime(
      key = "ENTER_BACKGROUND",
      elapsedRealTime = SystemClock.elapsedRealtime(),
      override = true
    ).takeIf { it }?.let {
      finishTrack("ENTER_BACKGROUND")
    }
  }

  fun onForeground() {
    setLockMode(enable = false)
    trackTime(
      key = "ENTER_FOREGROUND",
      elapsedRealTime = SystemClock.elapsedRealtime(),
      override = true
    )
    // Example: stopped at 100000 and started at 131000 gives 31000 > 30000, so a hot start is
    // recorded; exactly 30000 is not greater and is skipped.
    if ((mProcessStopTime != 0L) &&
      ((SystemClock.elapsedRealtime() - mProcessStopTime) > MAX_BACKGROUND_TIME)) {
      // Continues only when the delegate reports the reset to HOT succeeded.
      resetTrack("HOT").takeIf { it }?.let {
        //找到Activity然后生成事件
        val foregroundActivity = MonitorManager.getApplication().getCurrentActivity()
        if (foregroundActivity != null) {
          // Held weakly so the stored event does not keep the activity alive.
          trackEvent("FIRST_RESUMED_ACTIVITY", WeakReference(foregroundActivity), override = true)
          //检查pushId
          val startupInfo: StartupInfo? = foregroundActivity.getStartupInfo(monitorConfig.pushDetailInvoker, monitorConfig.pushIdInvoker)
          // Counts as a push only if the source is PUSH and its details differ from the stored
          // STARTUP_DETAILS. Otherwise the chain yields null and the start is labelled RESTORE.
          if (startupInfo?.takeIf { it.startupSource == "PUSH" }
              ?.takeIf { it.startupDetails != getEvent("STARTUP_DETAILS") }?.let {
                trackEvent("STARTUP_SOURCE", "PUSH", override = true)
                trackEvent("STARTUP_DETAILS", it.startupDetails, override = true)
                trackEvent("STARTUP_PUSH_ID", it.startupPushId, override = true)
              } == null) {
            trackEvent("STARTUP_SOURCE", "RESTORE", override = true)
            trackEvent("STARTUP_DETAILS", ACTIVITY_RESUME_DETAILS, override = true)
          }
        } else {
          trackEvent("STARTUP_SOURCE", "RESTORE", override = true)
          trackEvent("STARTUP_DETAILS", ACTIVITY_RESUME_DETAILS, override = true)
        }

        // Sent after all startup events are written, then the foreground track is finished.
        notifyTrack(eventId = 1)
        finishTrack("ENTER_FOREGROUND")
      }
    }
  }

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    when (event) {
      Lifecycle.Event.ON_START -> {
        onForeground()
      }
      Lifecycle.Event.ON_STOP -> {
        onBackground()
      }
      else -> {
      }
    }
  }

  private val lifecycleSenderDelegate = LifecycleSenderDelegate()

  /**
   * All four LifecycleSender methods just forward to this delegate.
   */
  override fun attach(monitor: LifecycleSender) {
    lifecycleSenderDelegate.attach(monitor)
  }

  override fun finishTrack(reason: String) {
    lifecycleSenderDelegate.finishTrack(reason)
  }

  override fun notifyTrack(eventId: Int) {
    lifecycleSenderDelegate.notifyTrack(eventId)
  }

  override fun resetTrack(mode: String): Boolean {
    return lifecycleSenderDelegate.resetTrack(mode)
  }
}
