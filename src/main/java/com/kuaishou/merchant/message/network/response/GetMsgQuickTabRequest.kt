/*
 * Carries the query fields for fetching quick tabs; every field may be null.
 */
package com.kuaishou.merchant.message.network.response

import java.io.Serializable

data class GetMsgQuickTabRequest(
    val deviceType: Int?,
    val chatType:Int?,
    val strTargetId: String?,
    val subBiz:String?
): Serializable
