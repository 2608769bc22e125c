package app.kop.bundle

/**
 * One bundle a business declares: its id and version, where to get it (a download url, or for a
 * preset bundle the asset name) and its checksum. Preset bundles ship inside the app.
 */
class BizEvent2(
    val bundleId: String,
    val versionCode: Int,
    val versionName: String?,
    val url: String?,
    val md5: String?,
    val isPreset: Boolean,
    val type: Int,
    val extra: String?
) {
    override fun toString(): String = "BizEvent2(bundleId=$bundleId, versionCode=$versionCode, preset=$isPreset)"
}
