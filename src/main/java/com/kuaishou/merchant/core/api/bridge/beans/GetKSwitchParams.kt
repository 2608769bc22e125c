/*
 * Request body listing the switches to fetch; Gson maps the JSON key "keys" onto requestList.
 */
package com.kuaishou.merchant.core.api.bridge.beans

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetKSwitchParams(
    @SerializedName("keys")
    val requestList: List<ProjectKSwitch>?
) : Serializable
