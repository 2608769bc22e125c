/*
 * Holds nullable start, success and error timestamps, which Gson serialises under snake_case
 * names.
 */
package app.timing2

import com.google.gson.annotations.SerializedName

class LoadTimings {
    @JvmField
    @SerializedName("start_time")
    var startTime: Long? = null

    @JvmField
    @SerializedName("success_time")
    var successTime: Long? = null

    @JvmField
    @SerializedName("error_time")
    var errorTime: Long? = null
}
