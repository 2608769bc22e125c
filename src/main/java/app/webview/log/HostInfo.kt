package app.webview.log

import com.google.gson.annotations.SerializedName

/**
 * One host the page talked to, with how many requests went to it.
 */
class HostInfo {
    @SerializedName("host")
    var host: String? = null
    @SerializedName("count")
    var count: Int = 0
}
