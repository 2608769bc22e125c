/*
 * Wraps an Instrumentation so that activity create, start, resume and destroy calls report pre and
 * post events to a FrameworkTracker around the real call made through InstrumentationBase. Each
 * override first checks the shared LifecycleTracker. Once its isResumed flag is set, the call is
 * only forwarded, so the callback path and this path do not both report the same stage. Otherwise
 * the tracker events bracket the super call. The create path also unregisters the LifecycleTracker
 * from the application.
 */
package activitymonitor

import android.app.Activity
import android.app.Instrumentation
import android.os.Bundle
import app.activity4.InstrumentationBase
import com.kwai.performance.fluency.startup.monitor.tracker.FrameworkTracker
import com.kwai.performance.monitor.base.MonitorManager
import com.kwai.robust.PatchProxy

class TrackingInstrumentation(
    base: Instrumentation,
    private val mTracker: FrameworkTracker,
    private val lifecycleTracker: LifecycleTracker?
) : InstrumentationBase(base) {
    override fun callActivityOnCreate(activity: Activity?, bundle: Bundle?) {

        if (PatchProxy.applyVoidTwoRefs(activity, bundle, this, TrackingInstrumentation::class.java, "1")) {
            return;
        }
        // A null lifecycleTracker counts as not resumed, so this class then does all the reporting
        // itself.
        if (lifecycleTracker != null && lifecycleTracker.isResumed) {
            super.callActivityOnCreate(activity, bundle);
            return;
        }
        // After unregistering, onActivityCreated is no longer called, so isResumed stays false and
        // later activities are reported only from here.
        MonitorManager.getApplication().unregisterActivityLifecycleCallbacks(lifecycleTracker);
        // The non-null assertion throws NullPointerException if a null activity arrives; the same
        // holds in the other overrides.
        mTracker.onActivityPreCreated(activity!!, bundle);
        mTracker.onActivityCreated(activity, bundle);
        super.callActivityOnCreate(activity, bundle);
        // Sent after super returns, so post-created follows the activity's own onCreate.
        mTracker.onActivityPostCreated(activity, bundle);
    }

    override fun callActivityOnStart(activity: Activity?) {

        if (PatchProxy.applyVoidOneRefs(activity, this, TrackingInstrumentation::class.java, "2")) {
            return;
        }
        if (lifecycleTracker != null && lifecycleTracker.isResumed) {
            super.callActivityOnStart(activity);
            return;
        }
        mTracker.onActivityPreStarted(activity!!);
        super.callActivityOnStart(activity);
        mTracker.onActivityPostStarted(activity);
    }

    override fun callActivityOnResume(activity: Activity?) {

        if (PatchProxy.applyVoidOneRefs(activity, this, TrackingInstrumentation::class.java, "3")) {
            return;
        }
        if (lifecycleTracker != null && lifecycleTracker.isResumed) {
            super.callActivityOnResume(activity);
            return;
        }
        mTracker.onActivityPreResumed(activity!!);
        super.callActivityOnResume(activity);
        mTracker.onActivityPostResumed(activity);
    }

    override fun callActivityOnDestroy(activity: Activity?) {

        if (PatchProxy.applyVoidOneRefs(activity, this, TrackingInstrumentation::class.java, "4")) {
            return;
        }
        if (lifecycleTracker != null && lifecycleTracker.isResumed) {
            super.callActivityOnDestroy(activity);
            return;
        }
        // Destroy has no pre event; post-destroyed is sent only after the activity's own onDestroy
        // has run.
        super.callActivityOnDestroy(activity);
        mTracker.onActivityPostDestroyed(activity!!);
    }
}
