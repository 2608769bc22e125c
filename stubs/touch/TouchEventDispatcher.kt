// Stand-in for the React Native touch dispatcher of the native list views: there is no JS runtime here, so a gesture taken over by native code has no JS touch to cancel and nothing is forwarded.
package touch

import android.view.MotionEvent
import android.view.View
import android.util.Log

object TouchEventDispatcher {
    private const val TAG = "KdsTouchDispatcher"

    /** A native view took over the gesture. */
    @JvmStatic
    fun dispatch(view: View, event: MotionEvent?) = report("dispatch", view, event)

    @JvmStatic
    fun notifyInterceptTouchEvent(view: View, event: MotionEvent?) = report("intercept", view, event)

    @JvmStatic
    fun dispatchTouchEvent(view: View, event: MotionEvent?) = report("touch", view, event)

    private fun report(kind: String, view: View, event: MotionEvent?) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "$kind from ${view.javaClass.simpleName}: action=${event?.actionMasked} not forwarded (no JS runtime)")
        }
    }
}
