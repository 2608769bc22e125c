/*
 * Holds the upload endpoints and the upload token that Gson reads under the keys shown, and it can
 * be Java-serialized under a fixed version id.
 */
package com.velbeno.gifshow.ad.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField

class UploaderTokenData(
    @SerializedName("uploadEndpoints")
    @JvmField
    val uploadEndpoints: List<String> = ArrayList<String>(),

    @SerializedName("uploadToken")
    @JvmField
    val uploadToken: String = ""
) : Serializable {
    companion object {
    const val serialVersionUID = 1310667579805362403L
  }
}
