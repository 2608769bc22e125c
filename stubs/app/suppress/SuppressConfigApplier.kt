// Stand-in for the disk write-suppression hook: the hook that holds back writes to the configured
// paths while the app is in the foreground is not in this build, so applying a config only logs it.
package app.suppress

import com.velbeno.utility.KLogger

object SuppressConfigApplier {
    private const val TAG = "SuppressConfigApplier"

    /** Applies the config read from switch "AndroidDynamicDiskSuppressConfig". */
    fun applyConfig(config: SuppressConfig) {
        KLogger.f(TAG, "applyConfig: ${config.paths}")
    }
}
