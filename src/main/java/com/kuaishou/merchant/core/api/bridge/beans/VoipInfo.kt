/*
 * Carries call-session fields from JSON, with each key pinned by @SerializedName so renaming a
 * property does not change the JSON name it reads.
 */
package com.kuaishou.merchant.core.api.bridge.beans

import com.google.gson.annotations.SerializedName
import java.io.Serializable

    /**
     * Every property defaults to null, so a missing JSON key leaves it null; token is the only
     * var, so it alone can be reassigned after construction.
     */
    data class VoipInfo(
            @SerializedName("appId")
            val appId: String? = null,

            @SerializedName("sellerId")
            val sellerId: String? = null,

            @SerializedName("channel")
            val channel: String? = null,

            @SerializedName("roomId")
            val roomId: String? = null,

            @SerializedName("avatar")
            val avatar: String? = null,

            @SerializedName("nickName")
            val nickName: String? = null,

            @SerializedName("desc")
            val desc: String? = null,

            @SerializedName("token")
            var token: String? = null,


            @SerializedName("extra")
            val extra: String? = null,

            @SerializedName("incomingCallPageUrl")
            val  incomingCallPageUrl: String? = null,

            @SerializedName("voipChatPageUrl")
            val  voipChatPageUrl: String? = null
    ) : Serializable {

        companion object {
            /**
             * A const val in the companion becomes a static field, and Java serialization reads it
             * as the version check, so changing it makes earlier serialized instances fail to
             * load.
             */
            const val serialVersionUID = -4618106911385883142L
        }
    }
