package com.kwai.library.kwaiplayerkit.log

import gotham.logging.GothamLogging

/**
 * Player-kit experiment switches, read from the experiment config the app installs in
 * GothamLogging; each switch is off unless the config turns it on.
 */
object GothamExperimentUtil {

    private const val KEY_EXPERIMENT_VALUE = "playerKitSurfaceExperiment"
    private const val KEY_PIXEL_COPY_SNAPSHOT = "playerKitEnablePixelCopySnapshot"
    private const val KEY_POST_SURFACE_CALLBACK_NEXT_LOOP = "playerKitPostSurfaceCallbackNextLoop"
    private const val KEY_CLEAR_SURFACE_ON_RESERVE = "playerKitClearSurfaceOnReserve"
    private const val KEY_MEDIACODEC_DUMMY = "playerKitEnableMediacodecDummy"

    /** The surface experiment group; 0 is the control group. */
    @JvmStatic
    fun getExperimentValue(): Int = GothamLogging.getExperimentConfig().getIntValue(KEY_EXPERIMENT_VALUE, 0)

    @JvmStatic
    fun isPixelCopySnapshotEnabled(): Boolean = flag(KEY_PIXEL_COPY_SNAPSHOT)

    @JvmStatic
    fun isPostSurfaceCallbackNextLoop(): Boolean = flag(KEY_POST_SURFACE_CALLBACK_NEXT_LOOP)

    @JvmStatic
    fun isClearSurfaceOnReserve(): Boolean = flag(KEY_CLEAR_SURFACE_ON_RESERVE)

    @JvmStatic
    fun isMediacodecDummyEnabled(): Boolean = flag(KEY_MEDIACODEC_DUMMY)

    private fun flag(key: String): Boolean = GothamLogging.getExperimentConfig().getBooleanValue(key, false)

    /** Experiments read once at start-up, before the config may be installed. */
    object Experiments {
        /** Thread priority of the player kit's background handler (THREAD_PRIORITY_DEFAULT). */
        @JvmStatic
        fun nonBlockHandlerOption(): Int = 0
    }
}
