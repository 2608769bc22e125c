package com.kwai.performance.fluency.startup.monitor.tracker

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker

/**
 * Records when the framework reaches each step of the app's start: the activity lifecycle points
 * (pre, main and post of create, start and resume, and destroy), each keyed by the step and the
 * activity's class name. Only the first time of a key is kept. It hooks itself into the activity
 * lifecycle once the application has its base context, when activity tracking is enabled.
 */
class FrameworkTracker : Tracker() {

  override fun onApplicationPostAttachContext() {
    super.onApplicationPostAttachContext()
    trackTime("FRAMEWORK_ATTACH_CONTEXT_END")
    if (monitorConfig.enableActivityTracking) {
      registerActivityLifecycle(this, preferInstrumentation = true, asyncRegistration = false)
    }
  }

  override fun onApplicationPostCreate() {
    super.onApplicationPostCreate()
    trackTime("FRAMEWORK_APPLICATION_CREATE_END")
  }

  /** Records [value] under [key]; [isAsync] marks values recorded off the main thread. */
  fun trackEvent(key: String, value: Any?, isAsync: Boolean): Boolean {
    val recorded = trackEvent(key, value)
    if (recorded && isAsync) {
      trackEvent("${key}_IS_ASYNC", true)
    }
    return recorded
  }

  fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) =
    trackStep("ACTIVITY_PRE_CREATE", activity)

  fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
    trackStep("ACTIVITY_CREATE", activity)

  fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) =
    trackStep("ACTIVITY_POST_CREATE", activity)

  fun onActivityPreStarted(activity: Activity) = trackStep("ACTIVITY_PRE_START", activity)

  fun onActivityPostStarted(activity: Activity) = trackStep("ACTIVITY_POST_START", activity)

  fun onActivityPreResumed(activity: Activity) = trackStep("ACTIVITY_PRE_RESUME", activity)

  fun onActivityPostResumed(activity: Activity) = trackStep("ACTIVITY_POST_RESUME", activity)

  fun onActivityPostDestroyed(activity: Activity) = trackStep("ACTIVITY_POST_DESTROY", activity)

  private fun trackStep(step: String, activity: Activity): Boolean {
    val now = SystemClock.elapsedRealtime()
    trackTime(step, now)
    return trackTime("${step}_${activity.javaClass.simpleName}", now)
  }
}
