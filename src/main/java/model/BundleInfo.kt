package model

/** One bundle version to install: id, version code and name, where its zip is and the zip's md5. */
class BundleInfo(
    val bundleId: String,
    val versionCode: Int,
    val version: String,
    val url: String,
    val zipMd5: String,
)
