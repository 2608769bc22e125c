package bundle

/** One resource (sub bundle) of an installed bundle: which bundle, its index and name, and where its files are. */
data class FrameStore(
    val bundleId: String,
    val versionCode: Int,
    val index: Int,
    val name: String,
    val path: String,
)
