/*
 * Chooses how activity lifecycle events reach the FrameworkTracker and records that choice under
 * the ACTIVITY_LIFECYCLE_MONITOR_TYPE event. From Android Q on, the Q callbacks class is
 * registered whatever the flags say. Below Q, preferInstrumentation tries to replace
 * ActivityThread's Instrumentation, through reflection, with a TrackingInstrumentation; otherwise
 * plain lifecycle callbacks are used. For an asynchronous swap, the callbacks are registered first
 * and passed to the instrumentation, so a swap that arrives too late can be detected and skipped.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import activitymonitor.ActivityTrackLifecycleCallbacks
import activitymonitor.TrackingInstrumentation
import android.app.Instrumentation
import android.os.Build
import com.kwai.performance.monitor.base.MonitorManager
import com.kwai.performance.monitor.base.b

internal fun registerActivityLifecycle(
    tracker: FrameworkTracker,
    preferInstrumentation: Boolean,
    asyncRegistration: Boolean
) {
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
            MonitorManager.b().registerActivityLifecycleCallbacks(
                ActivityTrackLifecycleCallbacksAndroidQ(tracker)
            )
            tracker.trackEvent("ACTIVITY_LIFECYCLE_MONITOR_TYPE", "Callbacks")
        }

        preferInstrumentation -> {
            val activityLifecycleCallbacks =
                ActivityTrackLifecycleCallbacks(tracker)
            if (asyncRegistration) {
                tracker.trackEvent("ACTIVITY_LIFECYCLE_MONITOR_TYPE", "AsyncCallbacks")
                MonitorManager.b().registerActivityLifecycleCallbacks(
                    activityLifecycleCallbacks
                )

                // The callbacks stay registered as the fallback while the instrumentation is swapped off the main thread.
                b {
                    val result = runCatching {
                        tracker.replaceInstrumentation(
                            activityLifecycleCallbacks
                        )
                        // replaceInstrumentation returns without installing anything when
                        // isResumed is already true, so this flag tells a skipped swap apart from
                        // an installed one.
                        if (activityLifecycleCallbacks.isResumed) {
                            tracker.trackEvent("ACTIVITY_LIFECYCLE_MONITOR_TYPE", "InvalidInstrumentation", isAsync = true)
                        } else {
                            tracker.trackEvent("ACTIVITY_LIFECYCLE_MONITOR_TYPE", "AsyncInstrumentation", isAsync = true)
                        }
                    }
                    // Reflection and cast failures end up here. The callbacks registered above
                    // keep reporting, so only the event is recorded.
                    result.exceptionOrNull()?.run {
                        tracker.trackEvent("ACTIVITY_LIFECYCLE_MONITOR_TYPE", "AsyncFallbackCallbacks", isAsync = true)
                    }
                }
            } else {
                runCatching {
                    // No callbacks are passed here, so the resumed check never stops the swap.
                    // Callbacks are registered only if this throws.
                    tracker.replaceInstrumentation()
                    tracker.trackEvent("ACTIVITY_LIFECYCLE_MONITOR_TYPE", "Instrumentation")
                }.exceptionOrNull()?.run {
                    MonitorManager.b().registerActivityLifecycleCallbacks(
                        activityLifecycleCallbacks
                    )
                    tracker.trackEvent("ACTIVITY_LIFECYCLE_MONITOR_TYPE", "FallbackCallbacks")
                }
            }
        }

        else -> {
            MonitorManager.b().registerActivityLifecycleCallbacks(
                ActivityTrackLifecycleCallbacks(tracker)
            )
            tracker.trackEvent("ACTIVITY_LIFECYCLE_MONITOR_TYPE", "Callbacks")
        }
    }
}

/**
 * Wraps ActivityThread's Instrumentation in a tracking one, unless the given callbacks
 * have already seen a resumed activity.
 */
private fun FrameworkTracker.replaceInstrumentation(
    activityLifecycleCallbacks: ActivityTrackLifecycleCallbacks? = null
) {
    // Each reflective lookup below can throw if the class or field is missing, and both callers
    // run this inside runCatching.
    val activityThreadClass = Class.forName("android.app.ActivityThread")
    val activityThreadField =
        activityThreadClass.getDeclaredField("sCurrentActivityThread")
    activityThreadField.isAccessible = true
    // A null receiver reads the static field.
    val activityThread = activityThreadField[null]
    val instrumentationField = activityThreadClass.getDeclaredField("mInstrumentation")
    instrumentationField.isAccessible = true
    val rawInstrumentation = instrumentationField[activityThread] as Instrumentation
    val trackingInstrumentation = TrackingInstrumentation(
        rawInstrumentation,
        this,
        activityLifecycleCallbacks
    )

    // This check comes after the wrapper is built and just before the write, so a resume the
    // callbacks have seen by now leaves the original Instrumentation in place.
    if (activityLifecycleCallbacks?.isResumed == true) {
        return
    }

    instrumentationField[activityThread] = trackingInstrumentation
}
