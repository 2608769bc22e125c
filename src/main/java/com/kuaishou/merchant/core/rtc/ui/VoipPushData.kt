/*
 * A serializable push payload holding a nullable command string and a nullable VoipInfo, which
 * Gson reads from the keys "command" and "voipInfo".
 */
package com.kuaishou.merchant.core.rtc.ui

import com.google.gson.annotations.SerializedName
import com.kuaishou.merchant.core.api.bridge.beans.VoipInfo
import java.io.Serializable

data class VoipPushData(
    @SerializedName("command")
    val command: String? = null,
    @SerializedName("voipInfo")
    val voipInfo: VoipInfo? = null,
) : Serializable {
    companion object {
        const val serialVersionUID = -4141587076703887294L
    }
}
