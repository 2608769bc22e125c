/*
 * Gson model for a push abuse intercept signal with rnUrl, source and target user ids and a type.
 * Every field defaults to null.
 */
package com.kuaishou.merchant.message.chat.base.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PushAbuseInterceptSignalData(
    @SerializedName("rnUrl")
    val rnUrl: String? = null,
    @SerializedName("srcUserId")
    val srcUserId: Long? = null,
    @SerializedName("targetUserId")
    val targetUserId: Long? = null,
    @SerializedName("type")
    val type: String? = null
) :Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps serialized instances readable while the class stays
         * compatible.
         */
        const val serialVersionUID = 6577335749188494254L
    }
}
