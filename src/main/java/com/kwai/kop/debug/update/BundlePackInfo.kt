package com.kwai.kop.debug.update

import com.kwai.kop.debug.update.api.BundlePackTask
import model.BundleInfo

/** A test bundle to install: its platform ("rt", "native"), the bundle, and the page to open after. */
class BundlePackInfo(
    val platform: String,
    val bundleInfo: BundleInfo,
    val scheme: String?,
) {
    companion object {
        /** The bundle of a build task; [originalScheme] names where the QR code came from. */
        fun build(task: BundlePackTask, originalScheme: String?): BundlePackInfo {
            val platform = when (task.bundleType) {
                "react" -> KopMockUpdateActivity.BUNDLE_PLATFORM_RT
                "nativejs" -> KopMockUpdateActivity.BUNDLE_PLATFORM_NATIVE
                else -> throw IllegalArgumentException("unknown bundle type ${task.bundleType} (from $originalScheme)")
            }
            val bundleInfo = BundleInfo(task.bundleId, task.versionCode, task.version, task.url, task.zipMd5)
            return BundlePackInfo(platform, bundleInfo, task.scheme)
        }
    }
}
