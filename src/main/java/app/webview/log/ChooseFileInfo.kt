package app.webview.log

import com.google.gson.annotations.SerializedName

/**
 * One file chooser the page opened, and what came back.
 */
class ChooseFileInfo {
    @SerializedName("accept_types")
    var acceptTypes: String? = null
    @SerializedName("capture")
    var capture: Boolean? = null
    @SerializedName("result_count")
    var resultCount: Int? = null
}
