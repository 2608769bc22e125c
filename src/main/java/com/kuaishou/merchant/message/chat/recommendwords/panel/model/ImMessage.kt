/*
 * Models a message by its optional numeric content type, with a fixed serialization version.
 */
package com.kuaishou.merchant.message.chat.recommendwords.panel.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ImMessage(
        @SerializedName("contentType")
        val contentType: Int? = null
) : Serializable {
	companion object {
		const val serialVersionUID = -3674760476318163785L
	}
}
