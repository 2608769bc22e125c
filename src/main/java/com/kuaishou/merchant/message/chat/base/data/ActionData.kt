/*
 * Gson model with two lists of seller action buttons. Either list is null when its JSON key is
 * missing.
 */
package com.kuaishou.merchant.message.chat.base.data

import com.google.gson.annotations.SerializedName

data class ActionData(
    @SerializedName("actionButtonsForSeller")
    val actionButtonsForSeller: List<ActionButtonsForSeller>?,
    @SerializedName("actionButtonsForSellerV2")
    val actionButtonsForSellerV2: List<ActionButtonsForSeller>?
)
