package com.kuaishou.merchant.core.network.model

import java.io.Serializable

//账号切换上报body
data class LoginStatusRequestBody(
    val loginStatus: Int,
    val logoutUserId: String?,
) : Serializable
