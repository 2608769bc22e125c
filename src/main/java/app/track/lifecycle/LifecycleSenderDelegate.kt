/*
 * Forwards resetTrack, finishTrack and notifyTrack to the sender given to attach, adding only the
 * PatchProxy hook in front of each.
 */
package app.track.lifecycle

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class LifecycleSenderDelegate : LifecycleSender {

    /**
     * Set by attach. Calling resetTrack, finishTrack or notifyTrack before that throws
     * UninitializedPropertyAccessException, and a later attach replaces the target.
     */
    private lateinit var mLifecycleSender: LifecycleSender

    override fun attach(monitor: LifecycleSender) {
        if (PatchProxy.applyVoidOneRefs(monitor, this, LifecycleSenderDelegate::class.java, "1")) {
            return
        }
        mLifecycleSender = monitor
    }

    override fun resetTrack(mode: String): Boolean {
        val patchResult = PatchProxy.applyOneRefs(mode, this, LifecycleSenderDelegate::class.java, "3")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as Boolean
        }

        // The boolean comes straight from the attached sender.
        return mLifecycleSender.resetTrack(mode)
    }

    override fun finishTrack(reason: String) {
        if (PatchProxy.applyVoidOneRefs(reason, this, LifecycleSenderDelegate::class.java, "4")) {
            return
        }

        mLifecycleSender.finishTrack(reason)
    }

    override fun notifyTrack(type: Int) {
        if (PatchProxy.isSupport(LifecycleSenderDelegate::class.java) &&
            PatchProxy.applyVoidOneRefs(type, this, LifecycleSenderDelegate::class.java, "2")) {
            return
        }

        mLifecycleSender.notifyTrack(type)
    }
}
