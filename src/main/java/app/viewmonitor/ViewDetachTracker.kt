/*
 * Collects detach records for views tied to one token and can capture a stack trace for a detach.
 * It later reports which recorded views still have no parent.
 */
package app.viewmonitor

import android.view.View
import app.perf.monitor.Logger2
import app.veltaria.ViewRootInspector

class ViewDetachTracker(val token:Any, val timestamp:Long) {
    val records = ArrayList<ViewDetachRecord>()

    companion object {
        const val MODE_NONE = 0
        const val MODE_ATTACH_TRACE = 1
        const val MODE_ALWAYS_TRACE = 2
    }

    /**
     * 获取泄露的view，没有被add到parent里
     */
    fun getLeakedViews(): List<View> {
        val views = ArrayList<View>()
        synchronized(this) {
            for (record in records) {
                // Views already garbage collected are skipped, and a view detached several times
                // is listed only once.
                record.viewRef.get()?.takeIf { it.parent == null && !views.contains(it) }?.apply { views.add(this) }
            }
        }
        return views
    }

    fun onViewDetached(view:View, mode:Int) {
        val record = ViewDetachRecord(view, System.currentTimeMillis(), ViewRootInspector.isMainThread())
        // && binds tighter than ||, so MODE_ALWAYS_TRACE traces every detach, MODE_ATTACH_TRACE
        // traces only the first recorded one, and MODE_NONE traces none.
        if (mode == MODE_ALWAYS_TRACE || mode == MODE_ATTACH_TRACE && records.isEmpty()) {
            record.throwable = Throwable()
            Logger2.d("ViewTreeNPEMonitor", "onViewDetached get trace! for view @${ViewRootInspector.getHashCodeHex(view)}")
        }
        synchronized(this) {
            records.add(record)
        }
    }
}
