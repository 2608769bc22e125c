/*
 * Gson model holding optional Long timing values for a detection run, one per JSON key. @JvmField
 * exposes each as a plain public field to Java callers, and null marks a value that was never set.
 */
package app.solnetec

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

class DetectionTimings {
    @SerializedName("requestTokenTime")
    @JvmField
    var requestTokenTime: Long? = null

    @SerializedName("screenTime")
    @JvmField
    var screenTime: Long? = null

    @SerializedName("sdkInitTime")
    @JvmField
    var sdkInitTime: Long? = null

    @SerializedName("detectionTime")
    @JvmField
    var detectionTime: Long? = null

    @SerializedName("checkStartTime")
    @JvmField
    var checkStartTime: Long? = null

    @SerializedName("checkEndTime")
    @JvmField
    var checkEndTime: Long? = null

    @SerializedName("startScreenTime")
    @JvmField
    var startScreenTime: Long? = null
}
