/*
 * Holds one quick tab; unlike the request, every field is non-null.
 */
package com.kuaishou.merchant.message.network.response

import java.io.Serializable

data class QuickTab(
    val iconUrl: String,
    val title: String,
    val actionUrl: String,
    val logParams: String
) : Serializable
