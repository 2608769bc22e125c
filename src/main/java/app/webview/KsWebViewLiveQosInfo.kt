/*
 * Gson model pairing a source name, which defaults to "Yoda", with a URL.
 */
package app.webview

import com.google.gson.annotations.SerializedName

data class KsWebViewLiveQosInfo(
    @SerializedName("sub_solution") val source: String = VideoLogHelper.SOURCE_NAME,
    @SerializedName("url") val url: String = "",
)
