package model

/** One bundle version the update works on: id, version code and name, and the update task it belongs to. */
open class BundleConfig(
    val bundleId: String,
    val versionCode: Int,
    val versionName: String,
    val taskId: Long,
)
