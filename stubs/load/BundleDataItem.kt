// Bundle update service (outside code): one bundle entry of its update answer.
package load

import com.google.gson.annotations.SerializedName

class BundleDataItem {
    @SerializedName("bundleId")
    var bundleId: String? = null

    @SerializedName("versionCode")
    var versionCode: Int = 0

    @SerializedName("url")
    var url: String? = null

    @SerializedName("md5")
    var md5: String? = null

    /** Set when the download or install of this entry failed. */
    var isFailed: Boolean? = null

    /** Set when the downloaded file did not verify. */
    var isCorrupted: Boolean? = null
}
