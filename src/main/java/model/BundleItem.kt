package model

/** One installed (or failed) bundle as the debug pages list it. */
class BundleItem {
    var bundleId: String = ""
    var versionCode: Int = 0
    var version: String = ""
    var installPath: String? = null
}
