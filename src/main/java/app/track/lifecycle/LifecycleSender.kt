/*
 * Contract for driving a track's reset, finish and notify steps; attach is optional, and its
 * default body does nothing beyond the PatchProxy hook.
 */
package app.track.lifecycle

import com.kwai.robust.PatchProxy

interface LifecycleSender {
    fun attach(monitor: LifecycleSender) {
        if (PatchProxy.applyVoidTwoRefs(this, monitor, null, LifecycleSender::class.java, "1")) {
            return
        }
    }

    fun resetTrack(mode: String): Boolean
    fun finishTrack(reason: String)
    fun notifyTrack(type: Int)
}
