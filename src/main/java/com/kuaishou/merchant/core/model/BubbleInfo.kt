/*
 * Mutable, Serializable record of one bubble message; fields can be reassigned after construction.
 */
package com.kuaishou.merchant.core.model

import java.io.Serializable

/**
 * upgradeStyle is the only parameter without a default, so every construction must supply it.
 */
data class BubbleInfo(
    var actionPoint: String = "",
    var messageType: String = "",
    var upgradeStyle: Int,
    var cancelActionPoint: String = "",
    var messageId: String = "",
    var title: String = "",
    var content: String = "",
    var iconUrl: String = "https://static.example/pkg/merchant-ops/sellernotice/notice.gif",
    var url: String = ""
): Serializable
