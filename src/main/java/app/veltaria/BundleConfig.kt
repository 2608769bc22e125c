package app.veltaria

/**
 * What the crash monitor records about the dynamic bundles of a crash: the bundles loaded at the
 * time (id to version).
 */
interface BundleConfig {
    fun loadedBundles(): Map<String, String>
}
