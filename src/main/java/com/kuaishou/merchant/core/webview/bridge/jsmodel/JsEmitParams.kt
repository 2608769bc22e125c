/*
 * Gson reads type, data and callback as nullable strings. Because data is a String, a structured
 * payload must arrive already encoded as a JSON string and not as an object.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 发送事件, type为事件类型，mData为发送的数据
 */
class JsEmitParams : Serializable {
    @SerializedName("type")
    var mType: String? = null
    @SerializedName("data")
    var mData: String? = null
    @SerializedName("callback")
    var mCallback: String? = null

    companion object {
        /**
         * Keep this value fixed so that earlier serialized instances still load.
         */
        private const val serialVersionUID = 3986685047231712311L
    }
}
