package bundle

/**
 * One installed version of a bundle: [bundleId] names the bundle, [id] this version's entry and
 * [version] orders the versions; [meta] tells where it is installed.
 */
data class BundleEntity(
    val id: String,
    val bundleId: String,
    val version: Int,
    val meta: Meta = Meta(),
) {
    data class Meta(
        var installPath: String? = null,
        var md5: String? = null,
    )
}
