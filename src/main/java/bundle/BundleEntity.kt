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
    /** A copy of [other], e.g. to hand a bundle on in an event. */
    constructor(other: BundleEntity) : this(other.id, other.bundleId, other.version, other.meta.copy())

    /** Same as [version]. */
    val versionCode: Int
        get() = version

    data class Meta(
        var installPath: String? = null,
        var md5: String? = null,
    )
}
