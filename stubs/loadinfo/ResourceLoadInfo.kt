// Outside code (web container's load log): when one resource started loading and was injected.
package loadinfo

import com.google.gson.annotations.SerializedName

class ResourceLoadInfo {
    /** The url without its scheme. */
    @SerializedName("url")
    var url: String? = null
    @SerializedName("start_time")
    var startTime: Long? = null
    @SerializedName("injected_time")
    var injectedTime: Long? = null
}
