package com.kuaishou.biz_profile.feedback.model

import java.io.Serializable

data class ApplicationCenterData(
    val name: String,
    val sectionList: List<Section>?
) : Serializable
