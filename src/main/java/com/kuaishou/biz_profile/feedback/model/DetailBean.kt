package com.kuaishou.biz_profile.feedback.model

import java.io.Serializable

data class DetailBean(
    val allApplication: ApplicationCenterData?,
    val basicApplication: BasicApplication?
) : Serializable
