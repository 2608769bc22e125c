/*
 * Pairs an unread count, defaulting to 0, with a subbiz value, serialized under the keys
 * unReadCount and subbiz.
 */
package com.kuaishou.merchant.core.api.bridge.beans

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CooperationUnReadCountParam(
    @SerializedName("unReadCount")
    val unReadCount: Int = 0,
    @SerializedName("subbiz")
    val mSubbiz: String
) : Serializable
