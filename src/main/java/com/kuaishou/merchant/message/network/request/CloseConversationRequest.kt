/*
 * Carries the buyer id for a close-conversation request; the id may be null.
 */
package com.kuaishou.merchant.message.network.request

import java.io.Serializable

data class CloseConversationRequest(
        val buyerId: Long?
) : Serializable
