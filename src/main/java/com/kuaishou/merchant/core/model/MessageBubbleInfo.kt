/*
 * Holds a list of message bubble entries for Serializable transfer.
 */
package com.kuaishou.merchant.core.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills this list from the JSON key "dubbleInfoDto", not from the property name.
 */
data class MessageBubbleInfo(
    @SerializedName("dubbleInfoDto") val bubbleInfoDto: List<BubbleInfo>
) : Serializable
