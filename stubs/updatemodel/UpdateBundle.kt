// Bundle update service (outside code): one installed bundle in an update request.
package updatemodel

import com.google.gson.annotations.SerializedName

class UpdateBundle(
    @SerializedName("bundleId")
    val bundleName: String,
    /** The installed version; null when nothing is installed. */
    @SerializedName("versionCode")
    val version: Int? = null,
    /** 1 when a full package (not only differences) is wanted. */
    @SerializedName("isFullRequest")
    val isFullRequest: Int? = null,
    @SerializedName("md5")
    val md5: String? = null,
) {
    val bundleId: String
        get() = bundleName

    val versionCode: Int?
        get() = version
}
