/*
 * Gson-mapped, serializable answer with nullable text, type and log parameters.
 */
package com.kuaishou.merchant.message.chat.recommendwords.panel.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CMWordAnswer(
    @SerializedName("answer") val answer: String?,
    @SerializedName("type") val type: Int?,
    @SerializedName("logParams") val logParams: String?
) : Serializable {
    companion object {
        /**
         * Java serialization compares this value with the stream's when reading.
         */
        const val serialVersionUID: Long = 8287121194370119550L
    }
}
