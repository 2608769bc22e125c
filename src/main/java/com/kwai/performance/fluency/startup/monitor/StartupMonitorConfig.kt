/*
 * Holds the startup monitor's settings. These are callbacks that classify an Activity as home or
 * ignored, filter thread throwables, and read push detail, push id and launch time, plus feature
 * flags and an optional TraceState listener. Callers chain setters on Builder and then call build.
 * build replaces missing optional callbacks with no-op defaults, so only launchTimeInvoker and
 * startupListener can be null in the result. Several builder methods first call PatchProxy. If it
 * returns anything other than the PatchProxyResult class object, that value is returned and the
 * normal body is skipped.
 */
package com.kwai.performance.fluency.startup.monitor

import android.app.Activity

import app.kop.state.TraceState

import monitor.MonitorConfig

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import kotlin.jvm.JvmField

class StartupMonitorConfig(

    @JvmField
    val homeActivityInvoker: ((Activity) -> Boolean),

    @JvmField
    val ignoredActivityInvoker: ((Activity) -> Boolean),

    @JvmField
    val ignoredThrowableInvoker: (
        (thread: Thread, throwable: Throwable) -> Boolean),

    @JvmField
    val pushDetailInvoker: ((Activity) -> String?),

    @JvmField
    val pushIdInvoker: ((Activity) -> String?),

    @JvmField
    val launchTimeInvoker: (() -> Long)?,

    enableFirstFrame: Boolean,

    enableBackgroundCheck: Boolean,

    enableLaunchFailedCheck: Boolean,

    enableActivityTracking: Boolean,

    enableToastTracking: Boolean,

    startupListener: TraceState?

) : MonitorConfig<StartupMonitor>() {

    @JvmField
    val enableFirstFrame: Boolean

    @JvmField
    val enableBackgroundCheck: Boolean

    @JvmField
    val enableLaunchFailedCheck: Boolean

    @JvmField
    val enableActivityTracking: Boolean
    /**
     * build fills this from the builder's enableToActivityTracking, which starts false.
     */
    @JvmField
    val enableToastTracking: Boolean

    /**
     * May be null; build copies the builder's value, which starts null.
     */
    @JvmField
    val startupListener: TraceState?

    init {
        this.enableFirstFrame = enableFirstFrame
        this.enableBackgroundCheck = enableBackgroundCheck
        this.enableLaunchFailedCheck = enableLaunchFailedCheck
        this.enableActivityTracking = enableActivityTracking
        this.enableToastTracking = enableToastTracking
        this.startupListener = startupListener
    }

    public class Builder : MonitorConfig.Builder<StartupMonitorConfig> {

        /**
         * Has no default, so setHomeActivityInvoker must run before build. Otherwise reading this
         * in build throws UninitializedPropertyAccessException.
         */
        private lateinit var mHomeActivityInvoker: (Activity) -> Boolean
        /**
         * The optional callbacks stay null until set. build then substitutes defaults: false for
         * the ignore checks and null for the push lookups.
         */
        private var ignoredActivityInvoker: ((Activity) -> Boolean)? = null
        private var ignoredThrowableInvoker: ((
            thread: Thread, throwable: Throwable
        ) -> Boolean)? = null
        private var pushDetailInvoker: ((Activity) -> String?)? = null
        private var pushIdInvoker: ((Activity) -> String?)? = null
        private var launchTimeInvoker: (() -> Long)? = null

        /**
         * Defaults: first frame and activity tracking are on; the background check, the
         * launch-failed check and enableToActivityTracking are off.
         */
        var enableFirstFrame = true
            private set

        var enableBackgroundCheck = false
            private set

        var enableActivityTracking = true
            private set

        var enableToActivityTracking = false
            private set

        var enableLaunchFailedCheck = false
            private set

        var startupListener: TraceState? = null
            private set

        /**
         * Example: a builder given only a home invoker yields a config whose
         * ignoredActivityInvoker returns false for every Activity and whose pushDetailInvoker
         * returns null.
         */
        override fun build(): StartupMonitorConfig {
            // A PatchProxy result other than PatchProxyResult replaces the whole build, and the
            // cast requires it to be a StartupMonitorConfig.
            var patchResult = PatchProxy.apply(null, this, Builder::class.java, "8")
            if (patchResult != PatchProxyResult::class.java) {
                return patchResult as StartupMonitorConfig
            }
            return StartupMonitorConfig(
                homeActivityInvoker = mHomeActivityInvoker,
                ignoredActivityInvoker = ignoredActivityInvoker ?: { false },
                ignoredThrowableInvoker = ignoredThrowableInvoker ?: { _, _ -> false },
                pushDetailInvoker = pushDetailInvoker ?: { null },
                pushIdInvoker = pushIdInvoker ?: { null },
                launchTimeInvoker = launchTimeInvoker,
                enableFirstFrame = enableFirstFrame,
                enableBackgroundCheck = enableBackgroundCheck,
                enableLaunchFailedCheck = enableLaunchFailedCheck,
                enableActivityTracking = enableActivityTracking,
                enableToastTracking = enableToActivityTracking,
                startupListener = startupListener
            )
        }

        fun setEnableFirstFrame(enableFirstFrame: Boolean): Builder {
            this.enableFirstFrame = enableFirstFrame
            return this
        }

        fun setHomeActivityInvoker(
            invoker: ((Activity) -> Boolean)
        ): Builder {
            // The patch check runs before the assignment. A patched result therefore leaves
            // mHomeActivityInvoker unset, and the returned Builder need not be this one.
            var patchResult = PatchProxy.applyOneRefs(
                invoker,
                this, Builder::class.java, "1"
            )
            if (patchResult != PatchProxyResult::class.java) {
                return patchResult as Builder
            }
            mHomeActivityInvoker = invoker
            return this
        }

        fun setIgnoredActivityInvoker(
            invoker: ((Activity) -> Boolean)
        ): Builder {
            var patchResult = PatchProxy.applyOneRefs(
                invoker,
                this, Builder::class.java, "2"
            )
            if (patchResult != PatchProxyResult::class.java) {
                return patchResult as Builder
            }
            ignoredActivityInvoker = invoker
            return this
        }

        fun setPushDetailInvoker(
            invoker: ((Activity) -> String?)
        ): Builder {
            var patchResult = PatchProxy.applyOneRefs(
                invoker,
                this, Builder::class.java, "4"
            )
            if (patchResult != PatchProxyResult::class.java) {
                return patchResult as Builder
            }
            pushDetailInvoker = invoker
            return this
        }

        /**
         * Unlike the invoker setters above, this skips the PatchProxy check and simply returns
         * this for chaining.
         */
        fun setEnableLaunchFailedCheck(enableLaunchFailedCheck: Boolean): Builder {
            this.enableLaunchFailedCheck = enableLaunchFailedCheck
            return this
        }
    }
}
