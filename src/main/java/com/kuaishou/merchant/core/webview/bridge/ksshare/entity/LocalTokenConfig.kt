package com.kuaishou.merchant.core.webview.bridge.ksshare.entity

import com.google.gson.annotations.SerializedName

/**
 * The local-token config read from localTokenConfig.json: the share messages a token is put into,
 * each with %@ where the token goes.
 */
class LocalTokenConfig {
    @JvmField
    @SerializedName("shareMessage")
    var shareMessage: Array<String>? = null
}
