// Outside code (web container's load log): one call of the page's request bridge.
package loadinfo

import com.google.gson.annotations.SerializedName

class RequestBridgeInfo {
    @SerializedName("url")
    var url: String? = null
    @SerializedName("start_time")
    var startTime: Long? = null
    @SerializedName("end_time")
    var endTime: Long? = null
}
