/*
 * Relays Android activity lifecycle callbacks into a FrameworkTracker. It rebuilds the pre and
 * post event pairs by sending each stage's post event from the callback that follows it.
 * onActivityCreated stores the Bundle and sets isResumed. onActivityStarted then reports
 * post-created with that Bundle plus pre-started, and onActivityResumed reports post-started plus
 * pre-resumed before sending post-resumed through runOnUiThread. savedState is the only state
 * carried between callbacks, and it always holds what the most recently created activity received.
 */
package activitymonitor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.kwai.performance.fluency.startup.monitor.tracker.FrameworkTracker
import com.kwai.robust.PatchProxy

// 自定义 Activity 生命周期跟踪器，用于监控 Activity 的生命周期事件。
class LifecycleTracker(private val mTracker: FrameworkTracker) : Application.ActivityLifecycleCallbacks {
    // 标记生命周期回调是否已开始跟踪（在 onActivityCreated 中置位）。
    var isResumed = false
        /**
         * Only this class can write it; TrackingInstrumentation reads it to decide whether to skip
         * its own event reporting.
         */
        private set
    // 保存 Activity 的状态。
    private var savedState: Bundle? = null

    // 处理 Activity 创建事件。
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        // When PatchProxy reports that it handled the call, the method returns at once and no
        // tracker event is sent; the same check opens every callback here.
        if (PatchProxy.applyVoidTwoRefs(activity, savedInstanceState, this, LifecycleTracker::class.java, "1")) {
            return;
        }
        // Set before any tracker call, so TrackingInstrumentation hooks that run after this point
        // just forward to the framework.
        isResumed = true
        mTracker.onActivityPreCreated(activity, savedInstanceState)
        mTracker.onActivityCreated(activity, savedInstanceState)
        savedState = savedInstanceState
    }

    // 处理 Activity 启动事件。
    override fun onActivityStarted(activity: Activity) {

        if (PatchProxy.applyVoidOneRefs(activity, this, LifecycleTracker::class.java, "2")) {
            return;
        }
        // This class overrides no post-created callback, so post-created is reported here, reusing
        // the Bundle stored during create.
        mTracker.onActivityPostCreated(activity, savedState)
        mTracker.onActivityPreStarted(activity)
    }

    // 处理 Activity 恢复事件。
    override fun onActivityResumed(activity: Activity) {

        if (PatchProxy.applyVoidOneRefs(activity, this, LifecycleTracker::class.java, "3")) {
            return;
        }
        mTracker.onActivityPostStarted(activity)
        mTracker.onActivityPreResumed(activity)
        // Lifecycle callbacks run on the UI thread, where runOnUiThread runs the Runnable
        // immediately, so post-resumed is sent straight after pre-resumed.
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                    return
                }
                mTracker.onActivityPostResumed(activity)
            }
        })
    }

    // 处理 Activity 暂停事件。
    override fun onActivityPaused(activity: Activity) {

        if (PatchProxy.applyVoidOneRefs(activity, this, LifecycleTracker::class.java, "4")) {
            return;
        }
    }

    // 处理 Activity 停止事件。
    override fun onActivityStopped(activity: Activity) {

        if (PatchProxy.applyVoidOneRefs(activity, this, LifecycleTracker::class.java, "6")) {
            return;
        }
    }

    // 处理 Activity 保存实例状态事件。
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        if (PatchProxy.applyVoidTwoRefs(activity, outState, this, LifecycleTracker::class.java, "5")) {
            return;
        }
    }

    // 处理 Activity 销毁事件。
    override fun onActivityDestroyed(activity: Activity) {

        if (PatchProxy.applyVoidOneRefs(activity, this, LifecycleTracker::class.java, "7")) {
            return;
        }
        // Destroy reports only the post event; pause, stop and save-state send nothing to the
        // tracker.
        mTracker.onActivityPostDestroyed(activity)
    }
}
