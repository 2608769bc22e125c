// Stand-in for the view-capture switch of KRN pages: whether page screenshots are taken, and for which bundles.
package capture

import com.google.gson.annotations.SerializedName

data class CaptureViewConfig(
    @SerializedName("enable")
    val enable: Boolean = false,
    @SerializedName("bundleList")
    val bundleList: List<String> = emptyList()
)
