/*
 * Drives per-frame refreshes of an adapter. Creating it registers it with the Choreographer, and
 * each doFrame calls refreshIfNeeded with the frame time and then registers again for the next
 * frame. Only a weak reference is held, so the loop stops once the adapter is collected. cancel
 * removes a pending callback.
 */
package app.evtalio

import android.view.Choreographer
import com.kwai.kds.list.EvtaLioViewAdapter
import com.kwai.robust.PatchProxy
import java.lang.ref.WeakReference

class FrameCallbackDriver(adapter: EvtaLioViewAdapter) : Choreographer.FrameCallback {
    val adapterRef = WeakReference<EvtaLioViewAdapter>(adapter)
    init {
        // Choreographer.getInstance is tied to the current thread and needs a Looper, so construct
        // this on the thread that should run the frames.
        Choreographer.getInstance().postFrameCallback(this)
    }
    override fun doFrame(frameTimeNanos: Long) {
        if (PatchProxy.isSupport(FrameCallbackDriver::class.java) && PatchProxy.applyVoidOneRefs(frameTimeNanos, this, FrameCallbackDriver::class.java, "1")) {
            return
        } else {
            if (adapterRef.get() == null) {
                return
            }
            adapterRef.get()!!.refreshIfNeeded(frameTimeNanos)
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    fun cancel() {
        if (PatchProxy.applyVoid(null, this, FrameCallbackDriver::class.java, "2")) {
            return
        } else {
            Choreographer.getInstance().removeFrameCallback(this)
        }
    }
}
