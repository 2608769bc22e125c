/*
 * Passes a subset of Activity lifecycle callbacks to the FrameworkTracker given at construction.
 * Every override first offers its arguments to PatchProxy under its own key, and a true result
 * ends the call. Eight callbacks reach the tracker: pre, on and post created, pre and post
 * started, pre and post resumed, and post destroyed. Started, resumed, paused, stopped,
 * save-instance-state and destroyed stop after the check. Callbacks not overridden keep the
 * interface defaults.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.annotation.Keep
import com.kwai.robust.PatchProxy

/**
 * 将 Activity 的生命周期回调（含 Android Q 的 pre/post 回调）转发给 FrameworkTracker
 */
@Keep
class ActivityTrackLifecycleCallbacksAndroidQ(val mTracker: FrameworkTracker) :
    Application.ActivityLifecycleCallbacks {
    /**
     * The platform calls pre/post callbacks only from API 29 on; older versions still deliver
     * onActivityCreated.
     */
    override fun onActivityPreCreated(activity: Activity, bundle: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(activity, bundle, this, ActivityTrackLifecycleCallbacksAndroidQ::class.java, "1")) {
            return
        }
        // The bundle is null when the Activity has no saved state to restore.
        mTracker.onActivityPreCreated(activity, bundle)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(activity, bundle, this, ActivityTrackLifecycleCallbacksAndroidQ::class.java, "2")) {
            return
        }
        mTracker.onActivityCreated(activity, bundle)
    }

    override fun onActivityPostCreated(activity: Activity, bundle: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(activity, bundle, this, ActivityTrackLifecycleCallbacksAndroidQ::class.java, "3")) {
            return
        }
        mTracker.onActivityPostCreated(activity, bundle)
    }

    override fun onActivityPreStarted(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, ActivityTrackLifecycleCallbacksAndroidQ::class.java, "4")) {
            return
        }
        // Runs the interface's default body before telling the tracker; the other pre/post
        // overrides do the same.
        super.onActivityPreStarted(activity)
        mTracker.onActivityPreStarted(activity)
    }

    /**
     * The tracker gets no plain start event, only the pre/post pair around it.
     */
    override fun onActivityStarted(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, ActivityTrackLifecycleCallbacksAndroidQ::class.java, "5")) {
            return
        }
    }

    override fun onActivityPostStarted(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, ActivityTrackLifecycleCallbacksAndroidQ::class.java, "6")) {
            return
        }
        super.onActivityPostStarted(activity)
        mTracker.onActivityPostStarted(activity)
    }

    override fun onActivityPreResumed(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, ActivityTrackLifecycleCallbacksAndroidQ::class.java, "7")) {
            return
        }
        super.onActivityPreResumed(activity)
        mTracker.onActivityPreResumed(activity)
    }

    /**
     * Like started, the plain resume event is not forwarded; only the pre/post pair reaches the
     * tracker.
     */
    override fun onActivityResumed(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, ActivityTrackLifecycleCallbacksAndroidQ::class.java, "8")) {
            return
        }
    }

    override fun onActivityPostResumed(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, ActivityTrackLifecycleCallbacksAndroidQ::class.java, "9")) {
            return
        }
        super.onActivityPostResumed(activity)
        mTracker.onActivityPostResumed(activity)
    }

    /**
     * Pause events never reach the tracker.
     */
    override fun onActivityPaused(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, ActivityTrackLifecycleCallbacksAndroidQ::class.java, "10")) {
            return
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, ActivityTrackLifecycleCallbacksAndroidQ::class.java, "12")) {
            return
        }
    }

    /**
     * Saved state is not passed on; the created callbacks only see the restored bundle.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (PatchProxy.applyVoidTwoRefs(activity, outState, this, ActivityTrackLifecycleCallbacksAndroidQ::class.java, "11")) {
            return
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, ActivityTrackLifecycleCallbacksAndroidQ::class.java, "13")) {
            return
        }
    }

    /**
     * The only teardown callback forwarded, so the tracker learns of destruction after onDestroy
     * has finished.
     */
    override fun onActivityPostDestroyed(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, ActivityTrackLifecycleCallbacksAndroidQ::class.java, "14")) {
            return
        }
        super.onActivityPostDestroyed(activity)
        mTracker.onActivityPostDestroyed(activity)
    }
}
