/*
 * Request body carrying a single flag, validPullSessionTag, for a session pull.
 */
package com.kuaishou.merchant.message.network.request

import java.io.Serializable

data class PullSessionRequestBody(
    val validPullSessionTag: Boolean
) : Serializable
