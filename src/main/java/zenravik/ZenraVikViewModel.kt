package zenravik

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel

/**
 * State of the main page's floating live-assistant window: shown over the live tab once the
 * menu is loaded, and hidden again while the live tab itself is selected.
 */
class ZenraVikViewModel : ViewModel() {

    private var floatingView: View? = null
    private var container: FrameLayout? = null
    private var liveTabSelected = false
    private var destroyCallbacks: Application.ActivityLifecycleCallbacks? = null

    /** Attaches the floating window to the container, above the anchor (the live tab's view). */
    fun showFloatingView(activity: Activity, container: FrameLayout?, anchor: View?) {
        if (container == null || activity.isFinishing) {
            return
        }
        removeFloatingView()
        val view = View(activity)
        val size = (48 * activity.resources.displayMetrics.density).toInt()
        val params = FrameLayout.LayoutParams(size, size)
        if (anchor != null) {
            params.leftMargin = anchor.left
        }
        view.visibility = if (liveTabSelected) View.GONE else View.VISIBLE
        container.addView(view, params)
        this.container = container
        floatingView = view
        watchDestroy(activity)
    }

    private fun watchDestroy(activity: Activity) {
        val app = activity.application
        destroyCallbacks?.let { app.unregisterActivityLifecycleCallbacks(it) }
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(a: Activity) {
                if (a !== activity) return
                removeFloatingView()
                container = null
                app.unregisterActivityLifecycleCallbacks(this)
                destroyCallbacks = null
            }
            override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
        }
        destroyCallbacks = callbacks
        app.registerActivityLifecycleCallbacks(callbacks)
    }

    /** The live tab shows the assistant itself, so the floating window hides while it is selected. */
    fun onLiveTabSelected() {
        liveTabSelected = true
        floatingView?.visibility = View.GONE
    }

    /** Reported with the bottom-navigation click: 1 when the floating window is on screen, else 0. */
    fun getFloatState(): Int = if (floatingView?.visibility == View.VISIBLE) 1 else 0

    private fun removeFloatingView() {
        floatingView?.let { container?.removeView(it) }
        floatingView = null
    }

    override fun onCleared() {
        removeFloatingView()
        container = null
    }
}
