package app.kop.bundle

/**
 * A request to install (or look up) one bundle version: its id and version, where to download it
 * from, the MD5 of the download, and free-form extra data.
 */
data class BundleRequest(
    @JvmField val bundleId: String,
    @JvmField val versionCode: Int,
    @JvmField val version: String?,
    @JvmField val url: String?,
    @JvmField val md5: String?,
    @JvmField val extra: String?,
)
