package model

/** A script bundle as the bundle rules see it: its id and version code. */
open class BundleEntity(
    val bundleId: String,
    val version: Int
)
