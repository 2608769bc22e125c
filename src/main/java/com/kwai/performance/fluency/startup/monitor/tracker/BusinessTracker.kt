/*
 * A Tracker that also implements TrackListener and LifecycleSender. It hands each of the four
 * LifecycleSender calls to a LifecycleSenderDelegate it owns, after giving PatchProxy the first
 * chance to handle the call.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.track.lifecycle.LifecycleSender
import app.track.lifecycle.LifecycleSenderDelegate
import app.track.lifecycle.TrackListener

open class BusinessTracker: Tracker(), TrackListener, LifecycleSender {

    /**
     * One delegate per instance; attach, resetTrack, finishTrack and notifyTrack all act on it, so
     * they share its state.
     */
    private val lifecycleSenderDelegate = LifecycleSenderDelegate()

    override fun attach(monitor: LifecycleSender) {
        if (PatchProxy.applyVoidOneRefs(monitor, this, BusinessTracker::class.java, "3")) {
            return
        }
        lifecycleSenderDelegate.attach(monitor)
    }

    override fun resetTrack(mode: String): Boolean {
        val result = PatchProxy.applyOneRefs(mode, this, BusinessTracker::class.java, "6")
        if (result != PatchProxyResult::class.java) {
            // A value other than the PatchProxyResult marker is cast to Boolean and replaces the
            // delegate's answer.
            return result as Boolean
        }
        return lifecycleSenderDelegate.resetTrack(mode)
    }

    override fun finishTrack(reason: String) {
        if (PatchProxy.applyVoidOneRefs(reason, this, BusinessTracker::class.java, "4")) {
            return
        }
        lifecycleSenderDelegate.finishTrack(reason)
    }

    override fun notifyTrack(type: Int) {
        // Unlike the other methods, this one asks PatchProxy.isSupport first, so applyVoidOneRefs
        // runs only when that returns true.
        if (PatchProxy.isSupport(BusinessTracker::class.java)
            && PatchProxy.applyVoidOneRefs(type, this, BusinessTracker::class.java, "5")) {
            return
        }
        lifecycleSenderDelegate.notifyTrack(type)
    }

}
