/*
 * Records one detach of a view: its time, its thread, a snapshot of the view and an optional stack
 * trace. It renders these as indented text.
 */
package app.viewmonitor

import android.view.View
import app.veltaria.ViewRootInspector
import java.lang.ref.WeakReference

class ViewDetachRecord(view: View, val detachTime: Long, val inMainThread: Boolean) {
    val viewRef = WeakReference(view)
    /**
     * Taken at construction, so the view can still be described after the weak reference has been
     * cleared.
     */
    val viewInfo = ViewSnapshot(view)
    var throwable: Throwable? = null

    fun dump(prefix: String, viewRecycled: Boolean): String {
        val sb = StringBuilder()
        sb.append("${prefix}detach time:${ViewRootInspector.formatTime(detachTime)} isInMainThread=$inMainThread \n")
        sb.append("${prefix}viewRecycled=$viewRecycled $viewInfo \n")
        var trace = throwable
        if (trace != null) {
            sb.append(prefix + "trace:\n")
            val traces = trace.stackTrace
            //去掉 AccessibilityEvent 接口的栈
            var removeSystem = false
            // Frames up to and including the first AccessibilityNodeIdManager frame are skipped.
            // Later frames are printed with the prefix doubled. If that class never appears, no
            // frames are printed.
            for (t in traces) {
                if (removeSystem) {
                    sb.append(prefix + prefix + t + "\n")
                } else if ("android.view.accessibility.AccessibilityNodeIdManager" == t.className) {
                    removeSystem = true
                }
            }
        }
        return sb.toString()
    }

}
