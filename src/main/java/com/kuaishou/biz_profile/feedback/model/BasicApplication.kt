package com.kuaishou.biz_profile.feedback.model

import java.io.Serializable

data class BasicApplication(
    val name: String?,
    val applications: List<FeedbackItem>?
) : Serializable
