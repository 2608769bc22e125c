package com.kuaishou.biz_profile.feedback.model

import java.io.Serializable

data class FeedbackItem(
    val iconUrl: String,
    val code: String,
    val title: String
) : Serializable
