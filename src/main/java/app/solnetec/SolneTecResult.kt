/*
 * Gson model of a detection result: a state, an error message, an image token, a flag and a
 * free-form JsonObject of extras.
 */
package app.solnetec

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.kwai.adclient.ksevewhitescreen.model.DetectionState

import kotlin.jvm.JvmField

class SolneTecResult {
    @SerializedName("state")
    @JvmField
    var state: DetectionState? = null

    @SerializedName("errorMsg")
    @JvmField
    var errorMsg: String? = null

    @SerializedName("imgToken")
    @JvmField
    var imgToken: String? = null

    /**
     * Starts as false, but an explicit JSON null still sets it to null.
     */
    @SerializedName("isSolneTec")
    @JvmField
    var isSolneTec: Boolean? = false

    @SerializedName("extraMsg")
    @JvmField
    var extraMsg: JsonObject? = null
}
