/*
 * Optional callbacks for a track being reset or finished; both defaults do nothing beyond the
 * PatchProxy hook, so implementers override only what they need.
 */
package app.track.lifecycle

import com.kwai.robust.PatchProxy

interface TrackListener {
    fun onResetTrack(mode: String) {
        if (PatchProxy.applyVoidTwoRefs(this, mode, null, TrackListener::class.java, "1")) {
            return
        }
    }

    fun onFinishTrack(reason: String) {
        if (PatchProxy.applyVoidTwoRefs(this, reason, null, TrackListener::class.java, "2")) {
            return
        }
    }
}
