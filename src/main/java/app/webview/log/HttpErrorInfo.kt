package app.webview.log

import com.google.gson.annotations.SerializedName

/**
 * One request of the page that ended with an http error status.
 */
class HttpErrorInfo {
    @SerializedName("url")
    var url: String? = null
    @SerializedName("status_code")
    var statusCode: Int? = null
    @SerializedName("is_main_frame")
    var isMainFrame: Boolean? = null
}
