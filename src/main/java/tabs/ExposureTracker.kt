package tabs

import android.app.Activity
import com.kuaishou.bowl.core.component.Component

/**
 * Tracks which components of a list have been exposed (their item attached on screen), for lists
 * that lay out off screen ahead of time: [offScreenRatio] is the share of a screen height laid out
 * beyond the visible part.
 */
class ExposureTracker(activity: Activity, val offScreenRatio: Double) {

    private val exposed = LinkedHashSet<String>()

    /** The extra height, in pixels, laid out beyond the screen. */
    val offScreenExtent: Int =
        (activity.resources.displayMetrics.heightPixels * offScreenRatio.coerceAtLeast(0.0)).toInt()

    /** Records [component] as exposed; true the first time. */
    fun onExpose(component: Component?): Boolean {
        val key = component?.getInstanceId() ?: component?.getComponentName() ?: return false
        return exposed.add(key)
    }

    fun reset() {
        exposed.clear()
    }
}
