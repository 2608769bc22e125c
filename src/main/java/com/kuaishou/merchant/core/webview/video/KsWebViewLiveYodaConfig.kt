/*
 * Gson-mapped options for a live-video web view; a key missing from the JSON keeps its Kotlin
 * default.
 */
package com.kuaishou.merchant.core.webview.video

import com.google.gson.annotations.SerializedName

data class KsWebViewLiveYodaConfig(

  @SerializedName("forceUseMinResolution")
  val forceUseMinResolution: Boolean = false,

  @SerializedName("reportAudienceStatEvent")
  val reportAudienceStatEvent: Boolean = false,


  @SerializedName("pageUrl")
  val pageUrl: String = "",
)
