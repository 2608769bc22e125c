/*
 * Gson writes each field under its snake_case name; fields that are never set stay null.
 */
package app.webview.log

import com.google.gson.annotations.SerializedName

/**
 * One file the page downloaded.
 */
class DownloadFileInfo {
    @SerializedName("url")
    var url: String? = null
    @SerializedName("mime_type")
    var mimeType: String? = null
    @SerializedName("content_length")
    var contentLength: Long? = null
}
