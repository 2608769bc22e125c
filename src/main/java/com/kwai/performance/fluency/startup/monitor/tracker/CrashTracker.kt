/*
 * Pairs the Tracker lifecycle with crash capture. In onApplicationPreCreate it installs a
 * process-wide uncaught exception handler. For the first throwable that is not ignored, that
 * handler records a time and the throwable and then finishes tracking with "CRASH"; it always
 * passes the throwable on to the handler that was installed before it. The LifecycleSender methods
 * forward to a LifecycleSenderDelegate owned by each instance, after the same PatchProxy check
 * used elsewhere.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import com.kwai.performance.fluency.startup.monitor.StartupMonitorConfig
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.track.lifecycle.LifecycleSender
import app.track.lifecycle.LifecycleSenderDelegate

/**
 * description: Crash事件采集
 */
class CrashTracker : Tracker(), LifecycleSender {

    private val lifecycleSenderDelegate = LifecycleSenderDelegate()

    override fun attach(monitor: LifecycleSender) {
        if (PatchProxy.applyVoidOneRefs(monitor, this, CrashTracker::class.java, "2")) {
            return
        }
        lifecycleSenderDelegate.attach(monitor)
    }

    override fun resetTrack(mode: String): Boolean {
        val result = PatchProxy.applyOneRefs(mode, this, CrashTracker::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        // A non-marker PatchProxy result is cast to Boolean and returned in place of the
        // delegate's answer.
        return lifecycleSenderDelegate.resetTrack(mode)
    }

    override fun finishTrack(reason: String) {
        if (PatchProxy.applyVoidOneRefs(reason, this, CrashTracker::class.java, "3")) {
            return
        }
        lifecycleSenderDelegate.finishTrack(reason)
    }

    override fun notifyTrack(type: Int) {
        // isSupport is checked first, so applyVoidOneRefs is only asked when it returns true.
        if (PatchProxy.isSupport(CrashTracker::class.java)
            && PatchProxy.applyVoidOneRefs(type, this, CrashTracker::class.java, "4")) {
            return
        }
        lifecycleSenderDelegate.notifyTrack(type)
    }

    override fun onApplicationPreCreate() {
        if (PatchProxy.applyVoid(null, this, CrashTracker::class.java, "1")) {
            return
        }
        super.onApplicationPreCreate()
        // monitorConfig must be a StartupMonitorConfig or this cast throws. The handler is built
        // before the setter runs, so its stored default handler is the previous one and not
        // itself.
        Thread.setDefaultUncaughtExceptionHandler(CrashExceptionHandler((monitorConfig as StartupMonitorConfig).ignoredThrowableInvoker) { _, throwable ->
            if (trackTime("CRASH")) {
                trackEvent("THROWABLE", throwable)
                finishTrack("CRASH")
            }
        })
    }

    /**
     * Description: Crash异常捕获处理器
     */
    class CrashExceptionHandler(
        val mIgnoredThrowableInvoker: (Thread, Throwable) -> Boolean,
        val mOnCrash: (Thread, Throwable) -> Unit
    ) :
        Thread.UncaughtExceptionHandler {
        /**
         * Set by the first throwable that is not ignored; later throwables skip mOnCrash and go
         * straight to the previous handler.
         */
        @Volatile
        private var crashing = false
        /**
         * Captured at construction, which is before this handler is installed as the default.
         */
        private val defaultHandler: Thread.UncaughtExceptionHandler? =
            Thread.getDefaultUncaughtExceptionHandler()

        override fun uncaughtException(t: Thread, e: Throwable) {
            if (PatchProxy.applyVoidTwoRefs(t, e, this, CrashExceptionHandler::class.java, "1")) {
                return
            }
            try {
                // An ignored throwable neither sets crashing nor calls mOnCrash, but the finally
                // block still passes it on.
                if (mIgnoredThrowableInvoker.invoke(t, e)) {
                    return
                }

                if (crashing) {
                    return
                }
                crashing = true
                mOnCrash.invoke(t, e)
            } finally {
                // Runs even if mOnCrash throws; when no previous default handler existed, nothing
                // further handles the throwable.
                defaultHandler?.uncaughtException(t, e)
            }
        }
    }

}
