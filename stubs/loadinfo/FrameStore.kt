// Outside code (web container's load log): one resource load record of a page.
package loadinfo

import com.google.gson.annotations.SerializedName

class FrameStore {
    @SerializedName("url")
    var url: String? = null
    @SerializedName("ts")
    var timeStamp: Long? = null
    @SerializedName("cache_ts")
    var cacheTimeStamp: Long? = null
    /** "system" or "blink": which side loaded it. */
    @SerializedName("source")
    var source: String? = null
}
