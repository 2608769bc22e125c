package com.kuaishou.biz_profile.feedback.model

import java.io.Serializable

data class Section(
    val sectionName: String,
    val applications: List<FeedbackItem>?
) : Serializable
