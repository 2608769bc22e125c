package com.kuaishou.merchant.core.webview.bridge.ksshare.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The answer of the share-config request: the id of this share and each platform's configuration. */
class SharePlatformDataResponse : Serializable {
    @SerializedName("shareId")
    var mShareId: String? = null

    @SerializedName("sharePlatformList")
    var mSharePlatformList: List<SharePlatformData> = emptyList()
}
