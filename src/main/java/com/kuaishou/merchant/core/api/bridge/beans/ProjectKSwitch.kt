/*
 * Maps the JSON keys "project", "key" and "value". The value is a reassignable JsonElement, so it
 * can hold any JSON type or null.
 */
package com.kuaishou.merchant.core.api.bridge.beans

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProjectKSwitch(
    @SerializedName("project")
    val projectName: String,
    @SerializedName("key")
    val switchKey: String,
    @SerializedName("value")
    var value: JsonElement?
) : Serializable
