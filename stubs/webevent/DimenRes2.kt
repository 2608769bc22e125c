// Web container SDK (outside code): the payload of the "hybrid-updated" event sent to web pages.
package webevent

import com.google.gson.annotations.SerializedName

data class DimenRes2(
    @SerializedName("hyId") val hyId: String,
    @SerializedName("version") val version: Int,
    @SerializedName("hyPkgVersion") val hyPkgVersion: Int,
    @SerializedName("hyUpdatedTime") val hyUpdatedTime: Long
)
