package com.kuaishou.merchant.core.webview.bridge.ksshare.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The share configuration of one platform (its key, e.g. "wechat"), as the share-config request returns it. */
class SharePlatformData : Serializable {
    @SerializedName("sharePlatform")
    var mSharePlatform: String = ""
}
