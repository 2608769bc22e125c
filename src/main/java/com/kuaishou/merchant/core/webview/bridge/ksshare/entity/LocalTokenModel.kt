package com.kuaishou.merchant.core.webview.bridge.ksshare.entity

import com.google.gson.annotations.SerializedName

/** What a local share token carries: the image, title and optional content of the shared item. */
class LocalTokenModel(
    @SerializedName("image") val image: String,
    @SerializedName("title") val title: String,
    @SerializedName("content") val content: String?
)
