package request

/**
 * One bundle to update to: the version ([versionCode], shown as [version]) of [bundleId] and where
 * its zip is downloaded from ([url]), with the zip's md5 to check it by.
 */
class BundleUpdateParams(
    private val bundleId: String,
    private val versionCode: Int,
    private val version: String,
    private val url: String,
    private val md5: String,
) {
    fun bundleId(): String = bundleId

    fun versionCode(): Int = versionCode

    fun version(): String = version

    fun url(): String = url

    fun md5(): String = md5

    override fun toString(): String =
        "BundleUpdateParams(bundleId=$bundleId, versionCode=$versionCode, version=$version, url=$url)"
}
