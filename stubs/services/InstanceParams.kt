// Kxb bundle SDK (outside code): the multi-version cache switch: which bundles keep more than one
// version on disk, and how many.
package services

import com.google.gson.annotations.SerializedName

class InstanceParams(
    @SerializedName("bundleIds")
    private val bundleIds: List<String>? = null,
    @SerializedName("versionCount")
    private val versionCount: Long = 0,
) {
    fun contains(bundleId: String): Boolean = bundleIds?.contains(bundleId) == true

    fun getVersionCount(): Long = versionCount
}
